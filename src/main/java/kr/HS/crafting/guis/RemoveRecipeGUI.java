/*
 * Asks for confirmation before deleting a recipe, in a single-row window of panes with a green yes
 * and a red no. Yes removes the recipe by name and reopens the management list; no reopens the
 * list unchanged.
 */
package kr.HS.crafting.guis;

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

public class RemoveRecipeGUI implements SimpleInventoryHolder {
    public static void open(Player player, String recipe) {
        player.openInventory(new RemoveRecipeGUI(recipe).getInventory());
    }

    private static final ItemStack EMPTY_GLASS_PANE = ItemUtil.createItem(Material.WHITE_STAINED_GLASS_PANE, "§e", null);
    private static final ItemStack YES = ItemUtil.createItem(Material.GREEN_WOOL, "§a예", null);
    private static final ItemStack NO = ItemUtil.createItem(Material.RED_WOOL, "§c아니오", null);

    private static final int YES_SLOT = 2;
    private static final int NO_SLOT = 6;

    private final Inventory INVENTORY = Bukkit.createInventory(this, 9, "정말 삭제하시겠습니까?");
    /**
     * The name picked from the management list; removal goes by this name.
     */
    private final String RECIPE;

    private RemoveRecipeGUI(String recipe) {
        RECIPE = recipe;

        for(int i = 0; i < 9; i++) INVENTORY.setItem(i, EMPTY_GLASS_PANE);
        INVENTORY.setItem(YES_SLOT, YES);
        INVENTORY.setItem(NO_SLOT, NO);
    }

    @Override
    public void executeEvent(InventoryEvent event, EventType type) {
        switch (type) {
            case CLICK -> {
                var e = (InventoryClickEvent) event;
                // All clicks are cancelled, so the wool and panes cannot be taken; clicks on other
                // slots do nothing else.
                e.setCancelled(true);
                switch (e.getRawSlot()) {
                    case YES_SLOT -> {
                        CustomRecipe.remove(RECIPE);
                        // Opening the list replaces this window, and a new list starts again at
                        // page 0.
                        RecipeManagementGUI.open((Player) e.getWhoClicked());
                    }
                    case NO_SLOT -> RecipeManagementGUI.open((Player) e.getWhoClicked());
                }
            }
        }
    }

    @Override
    public Inventory getInventory() {
        return INVENTORY;
    }
}
