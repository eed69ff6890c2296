package kr.HS.crafting;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

import standin.Console;

/**
 * Each test starts the plug-in on a stand-in server of its own, which loads it through plugin.yml, and drives it
 * with console lines as players would.
 */
class CraftingTest {
    private static final String GREEN = "24 GREEN_STAINED_GLASS_PANE x1 \"§a조합!\"";
    private static final String RED = "24 RED_STAINED_GLASS_PANE x1 \"§c조합 불가\"";
    private static final String BOOK = "0 ENCHANTED_BOOK x1 \"검 제작법\"";
    /** An op makes the recipe 검: two diamonds at 10 and a stick at 19 give a diamond sword. */
    private static final String[] MAKE_SWORD = {"join op op", "give op DIAMOND 2", "give op STICK 1", "give op DIAMOND_SWORD 1",
        "cmd op 제작 만들기 검", "click op 45", "click op 10", "click op 46", "click op 19", "click op 47", "click op 23", "click op 25"};
    /** A player who is not op lays the materials of 검 in the crafting window. */
    private static final String[] LAY_SWORD = {"join bob", "give bob DIAMOND 2", "give bob STICK 1", "cmd bob 제작",
        "click bob 45", "click bob 10", "click bob 46", "click bob 19"};

    private final File plugins = new File("target/servers/" + UUID.randomUUID() + "/plugins");
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    private void start() throws Exception {
        server = new Server(plugins, new PrintStream(output, true, StandardCharsets.UTF_8));
        server.loadPlugin(new File("target/classes"));
    }

    private String run(String... lines) {
        output.reset();
        for (String line : lines) Console.execute(server, line);
        return output.toString(StandardCharsets.UTF_8);
    }

    @Test
    void recipeOutlivesRestart() throws Exception {
        start();
        run(MAKE_SWORD);
        assertTrue(new File(plugins, "Crafting/recipes/검.yml").isFile());
        server.stop();
        start();
        assertTrue(run("join op op", "cmd op 제작 관리", "look op").contains(BOOK));
        assertTrue(run("click op 0", "look op").contains("24 DIAMOND_SWORD x1"));
        run(LAY_SWORD);
        assertTrue(run("click bob 24", "look bob").contains("0 DIAMOND_SWORD x1"));
    }

    @Test
    void commandOpensCraftingWindow() throws Exception {
        start();
        for (String[] lines : new String[][] {{"join bob", "cmd bob 제작 관리"}, {"join op op", "cmd op 제작"}}) {
            String window = run(lines[0], lines[1], "look " + lines[0].split(" ")[1]);
            assertTrue(window.contains("window [ 제작 ]\n0 WHITE_STAINED_GLASS_PANE x1 \"§e\"\n"), window);
            assertTrue(window.contains(RED), window);
            assertFalse(window.contains("\n10 ") || window.contains("\n30 "), window);
        }
    }

    @Test
    void matchingMaterialsCraftTheResult() throws Exception {
        start();
        run(MAKE_SWORD);
        assertTrue(run(LAY_SWORD).isEmpty());
        assertTrue(run("tick", "look bob").contains(GREEN));
        assertTrue(run("click bob 24").contains("[bob] sound ENTITY_PLAYER_LEVELUP"));
        String after = run("look bob");
        assertTrue(after.startsWith("window none\ncursor empty\n0 DIAMOND_SWORD x1 \"\"\n"), after);
        assertFalse(after.contains("DIAMOND x") || after.contains("STICK"), after);
    }

    @Test
    void onlyAnExactMatchCrafts() throws Exception {
        start();
        run(MAKE_SWORD);
        run("join bob", "give bob IRON_INGOT 1", "give bob STICK 1", "give bob DIAMOND 1", "cmd bob 제작",
            "click bob 47", "click bob 10", "click bob 46", "click bob 19");
        assertTrue(run("tick", "look bob").contains(RED), "one diamond where two are needed");
        assertTrue(run("click bob 24", "look bob").contains("10 DIAMOND x1"), "no match, nothing taken");
        assertTrue(run("give bob DIAMOND 1", "click bob 46", "click bob 10", "tick", "look bob").contains(GREEN));
        assertTrue(run("click bob 45", "click bob 11", "tick", "look bob").contains(RED), "an item where the recipe is empty");
        assertTrue(run("click bob 11", "click bob 19", "tick", "look bob").contains(RED), "an iron ingot for the stick");
    }

    @Test
    void fullInventoryTakesNothing() throws Exception {
        start();
        run(MAKE_SWORD);
        run(LAY_SWORD);
        String full = run("give bob OAK_PLANKS 2304", "click bob 24", "look bob");
        assertTrue(full.startsWith("[bob] §c인벤토리를 한칸 이상 비워주세요\nwindow [ 제작 ]\n"), full);
        assertTrue(full.contains("10 DIAMOND x2") && full.contains("19 STICK x1"), full);
    }

    @Test
    void closingHandsMaterialsBack() throws Exception {
        start();
        run(LAY_SWORD);
        String after = run("close bob", "look bob");
        assertTrue(after.equals("window none\ncursor empty\n0 DIAMOND x2 \"\"\n1 STICK x1 \"\"\n"), after);
        String full = run("cmd bob 제작", "click bob 45", "click bob 10", "give bob OAK_PLANKS 2304", "close bob");
        assertTrue(full.equals("dropped DIAMOND x2 \"\"\n"), "what finds no room is dropped, not lost: " + full);
    }

    @Test
    void editorOpensOnlyForANewName() throws Exception {
        start();
        run(MAKE_SWORD);
        assertTrue(run("cmd op 제작 만들기 도끼", "look op").contains("window [ 레시피 제작 ]"));
        String own = "0 DIAMOND x2 \"\"\n1 STICK x1 \"\"\n2 DIAMOND_SWORD x1 \"\"\n";
        assertTrue(run("close op", "cmd op 제작 만들기 검", "look op").equals("[op] §c이미 존재하는 레시피입니다\nwindow none\ncursor empty\n" + own));
        assertTrue(run("cmd op 제작 만들기", "cmd op 제작 지우기", "look op").equals("window none\ncursor empty\n" + own));
    }

    @Test
    void editorSavesOnlyWithAResult() throws Exception {
        start();
        String saved = run(MAKE_SWORD);
        assertTrue(saved.equals("[op] sound ENTITY_PLAYER_LEVELUP\n[op] §a레시피 제작 완료\n"), saved);
        String refused = run("give op STICK 1", "cmd op 제작 만들기 막대", "click op 45", "click op 10", "click op 25", "look op");
        assertTrue(refused.startsWith("[op] §c조합 결과를 넣어주세요\nwindow [ 레시피 제작 ]\n"), refused);
        assertFalse(new File(plugins, "Crafting/recipes/막대.yml").exists());
        String back = run("close op", "look op");
        assertTrue(back.equals("window none\ncursor empty\n0 DIAMOND x2 \"\"\n1 STICK x2 \"\"\n2 DIAMOND_SWORD x1 \"\"\n"), back);
    }

    @Test
    void listPagesAndCancelsClicks() throws Exception {
        start();
        run(MAKE_SWORD);
        String list = run("cmd op 제작 관리", "click op 45", "look op");
        assertTrue(list.contains("window [ 레시피 관리 ]\n" + BOOK + "\n1 BOOK x1 \"§a\"\n"), list);
        assertTrue(list.contains("45 ARROW x1 \"§a이전 페이지\"") && list.contains("53 ARROW x1 \"§a다음 페이지\""), list);
        assertTrue(list.contains("52 WHITE_STAINED_GLASS_PANE") && list.contains("cursor empty"), list);
        assertTrue(run("click op -999", "look op").startsWith("window [ 레시피 관리 ]\n"), "a click outside the window");
        assertTrue(run("click op 53", "look op").contains("\n0 BOOK x1 \"§a\"\n"), "the next page is past the recipe");
        assertTrue(run("click op 45", "look op").contains(BOOK));
    }

    @Test
    void leftClickShowsTheRecipe() throws Exception {
        start();
        run(MAKE_SWORD);
        String view = run("cmd op 제작 관리", "click op 0", "click op 24", "look op");
        assertTrue(view.startsWith("window 검\n") && view.contains("cursor empty"), view);
        assertTrue(view.contains("10 DIAMOND x2") && view.contains("19 STICK x1") && view.contains("24 DIAMOND_SWORD x1"), view);
    }

    @Test
    void rightClickDeletesOnlyOnYes() throws Exception {
        start();
        run(MAKE_SWORD);
        assertTrue(run("cmd op 제작 관리", "click op 0 RIGHT", "look op").startsWith("window 정말 삭제하시겠습니까?\n"));
        assertTrue(run("click op 6", "look op").contains(BOOK));
        String deleted = run("click op 0 RIGHT", "click op 2", "look op");
        assertTrue(deleted.startsWith("window [ 레시피 관리 ]\n0 BOOK x1"), deleted);
        assertFalse(new File(plugins, "Crafting/recipes/검.yml").exists());
    }
}
