// Stand-in for a Minecraft server's console: loads every plug-in jar in ./plugins, then runs one action a line
// from standard input (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Console {
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        Server server = new Server(new File("plugins"), out);
        server.loadPlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && execute(server, line)) {
            out.flush();
        }
        server.stop();
    }

    /** Runs one console line; false once it is stop. */
    public static boolean execute(Server server, String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> server.join(words[1], words.length > 2 && words[2].equals("op"));
                case "give" -> server.getPlayer(words[1]).getInventory()
                    .addItem(new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
                case "cmd" -> server.dispatchCommand(server.getPlayer(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
                case "click" -> server.click(server.getPlayer(words[1]), Integer.parseInt(words[2]),
                    words.length > 3 ? ClickType.valueOf(words[3]) : ClickType.LEFT);
                case "close" -> server.getPlayer(words[1]).closeInventory();
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) server.tick();
                }
                case "look" -> look(server.getOut(), server.getPlayer(words[1]));
                case "stop" -> {
                    return false;
                }
                default -> server.getOut().println("error: unknown action " + words[0]);
            }
        } catch (RuntimeException e) {
            server.getOut().println("error: " + e);
        }
        return true;
    }

    private static void look(PrintStream out, Player player) {
        Inventory window = player.getOpenInventory();
        int size = window == null ? 0 : window.getSize();
        out.println("window " + (window == null ? "none" : window.getTitle()));
        for (int slot = 0; slot < size; slot++) {
            if (window.getItem(slot) != null) out.println(slot + " " + window.getItem(slot));
        }
        out.println("cursor " + Objects.toString(player.getItemOnCursor(), "empty"));
        ItemStack[] own = player.getInventory().getStorageContents();
        for (int slot = 0; slot < own.length; slot++) {
            if (own[slot] != null) out.println(size + slot + " " + own[slot]);
        }
    }
}
