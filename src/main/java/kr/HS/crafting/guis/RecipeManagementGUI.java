/*
 * Lists every stored recipe as a book in a 54-slot window, 45 per page, with arrows in the bottom
 * row to page through. Left-clicking a book opens its read-only view, and right-clicking opens the
 * deletion prompt. The list is fetched again on each redraw and each click, and a book's recipe is
 * found by its position, so both rely on getAllRecipe returning the same order.
 */
package kr.HS.crafting.guis;

import java.util.List;

import kr.HS.crafting.libs.SimpleInventoryHolder;
import kr.HS.crafting.objects.CustomRecipe;
import kr.HS.crafting.utils.ItemUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RecipeManagementGUI implements SimpleInventoryHolder {
    public static void open(Player player) {
        player.openInventory(new RecipeManagementGUI().getInventory());
    }

    private static final ItemStack EMPTY_GLASS_PANE = ItemUtil.createItem(Material.WHITE_STAINED_GLASS_PANE, "§e", null);
    private static final ItemStack NEXT_PAGE = ItemUtil.createItem(Material.ARROW, "§a다음 페이지", null);
    private static final ItemStack PREVIOUS_PAGE = ItemUtil.createItem(Material.ARROW, "§a이전 페이지", null);

    private static final int NEXT_PAGE_SLOT = 53;
    private static final int PREVIOUS_PAGE_SLOT = 45;

    private final Inventory INVENTORY = Bukkit.createInventory(this, 54, "[ 레시피 관리 ]");
    /**
     * Zero-based page. Only the previous-page arrow checks a bound, keeping the page from going
     * below zero, so pages past the last recipe show only plain books.
     */
    private int page;

    private RecipeManagementGUI() {
        INVENTORY.setItem(NEXT_PAGE_SLOT, NEXT_PAGE);
        INVENTORY.setItem(PREVIOUS_PAGE_SLOT, PREVIOUS_PAGE);
        update();
    }

    private void update() {
        List<CustomRecipe> recipes = CustomRecipe.getAllRecipe();
        // Fills slots 46 to 52, the bottom row between the arrows at 45 and 53.
        for(int i = 0; i < 7; i++) INVENTORY.setItem(46 + i, EMPTY_GLASS_PANE);
        for(int i = 0; i < 45; i++) {
            // Slot i on page p shows recipe i + 45p: on page 1, slot 3 shows recipe 48. Slots past
            // the end of the list get a plain book.
            int index = i + page * 45;
            INVENTORY.setItem(i, recipes.size() > index ? ItemUtil.createItem(Material.ENCHANTED_BOOK, recipes.get(index).name() + " 제작법", null) : ItemUtil.createItem(Material.BOOK, "§a", null));
        }
    }

    @Override
    public void executeEvent(InventoryEvent event, EventType type) {
        switch (type) {
            case CLICK -> {
                var e = (InventoryClickEvent) event;
                // Every click is cancelled, so books and arrows cannot be taken.
                e.setCancelled(true);
                int slot = e.getRawSlot();
                if(slot == NEXT_PAGE_SLOT) {
                    page += 1;
                    update();
                }
                if(slot == PREVIOUS_PAGE_SLOT && page > 0) {
                    page -= 1;
                    update();
                }
                // A click outside the window has a negative raw slot and picks no book.
                if(slot >= 0 && slot < 45) {
                    var player = (Player) e.getWhoClicked();
                    var recipes = CustomRecipe.getAllRecipe();
                    int index = slot + page * 45;
                    // Plain books past the end of the list do nothing.
                    if(recipes.size() <= index) return;
                    String name = recipes.get(index).name();
                    switch (e.getClick()) {
                        case RIGHT -> RemoveRecipeGUI.open(player, name);
                        case LEFT -> CheckRecipeGUI.open(player, name);
                    }
                }
            }
        }
    }

    @Override
    public Inventory getInventory() {
        return INVENTORY;
    }
}
