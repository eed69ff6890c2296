/*
 * Shows a saved recipe as a read-only 45-slot window titled with its name, with the nine
 * ingredients laid out in a 3x3 grid, the result beside it and panes in every other slot. Every
 * click inside it is cancelled, so items cannot be taken by clicking.
 */
package kr.HS.crafting.guis;

import com.google.common.collect.Sets;

import java.util.LinkedHashSet;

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

public class CheckRecipeGUI implements SimpleInventoryHolder {
    public static void open(Player player, String recipe) {
        player.openInventory(new CheckRecipeGUI(recipe).getInventory());
    }

    private static final ItemStack EMPTY_GLASS_PANE = ItemUtil.createItem(Material.WHITE_STAINED_GLASS_PANE, "§e", null);

    /**
     * Grid slots in row order: 10-12, 19-21 and 28-30 are columns 1 to 3 of rows 1 to 3 in a
     * 9-wide window. Insertion order maps them to ingredient indexes 0 to 8, the same mapping the
     * crafting and editor windows use.
     */
    private static final LinkedHashSet<Integer> MATERIAL_DEPOSIT_SLOTS = Sets.newLinkedHashSet();
    private static final int RESULT_CHECK_SLOT = 24;

    static {
        MATERIAL_DEPOSIT_SLOTS.add(10);
        MATERIAL_DEPOSIT_SLOTS.add(11);
        MATERIAL_DEPOSIT_SLOTS.add(12);
        MATERIAL_DEPOSIT_SLOTS.add(19);
        MATERIAL_DEPOSIT_SLOTS.add(20);
        MATERIAL_DEPOSIT_SLOTS.add(21);
        MATERIAL_DEPOSIT_SLOTS.add(28);
        MATERIAL_DEPOSIT_SLOTS.add(29);
        MATERIAL_DEPOSIT_SLOTS.add(30);
    }

    private final Inventory INVENTORY;

    private CheckRecipeGUI(String recipe) {
        INVENTORY = Bukkit.createInventory(this, 45, recipe);

        for(int i = 0; i < 45; i++) INVENTORY.setItem(i, EMPTY_GLASS_PANE);

        // Expects the name to be a stored recipe whose materials array holds at least nine
        // entries; a null entry leaves that grid slot empty.
        CustomRecipe customRecipe = CustomRecipe.get(recipe);
        var materials = customRecipe.materials();
        int i = 0;
        for(var slot : MATERIAL_DEPOSIT_SLOTS) INVENTORY.setItem(slot, materials[i++]);
        INVENTORY.setItem(RESULT_CHECK_SLOT, customRecipe.result());
    }

    @Override
    public void executeEvent(InventoryEvent event, EventType type) {
        switch (type) {
            case CLICK -> {
                var e = (InventoryClickEvent) event;
                e.setCancelled(true);
            }
        }
    }

    @Override
    public Inventory getInventory() {
        return INVENTORY;
    }
}
