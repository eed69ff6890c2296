/*
 * Lets an operator define a recipe under a name chosen beforehand. Ingredients go in a 3x3 grid
 * and the result in its own slot, and clicking the axe button saves them under that name. Only the
 * grid and result slots accept items; every other slot of the window is locked.
 */
package kr.HS.crafting.guis;

import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import java.util.LinkedHashSet;
import java.util.List;

import kr.HS.crafting.libs.SimpleInventoryHolder;
import kr.HS.crafting.objects.CustomRecipe;
import kr.HS.crafting.utils.ItemUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RecipeCreatingGUI implements SimpleInventoryHolder {
    public static void open(Player player, String name) {
        player.openInventory(new RecipeCreatingGUI(name).getInventory());
    }

    private static final ItemStack EMPTY_GLASS_PANE = ItemUtil.createItem(Material.WHITE_STAINED_GLASS_PANE, "§e", null);
    private static final ItemStack CREATE_RECIPE = ItemUtil.createItem(Material.WOODEN_AXE, "§7[ §a레시피 제작 §7]", List.of("§7클릭 시 레시피를 제작합니다"));

    private static final LinkedHashSet<Integer> MATERIAL_DEPOSIT_SLOTS = Sets.newLinkedHashSet();
    private static final int RESULT_DEPOSIT_SLOT = 23;
    private static final int CREATE_RECIPE_SLOT = 25;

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

    private final Inventory INVENTORY = Bukkit.createInventory(this, 45, "[ 레시피 제작 ]");
    /**
     * Fixed at construction; the command has already refused names in use.
     */
    private final String RECIPE_NAME;

    private RecipeCreatingGUI(String name) {
        RECIPE_NAME = name;
        for(int i = 0; i < 45; i++) INVENTORY.setItem(i, EMPTY_GLASS_PANE);

        // Grid and result slots are emptied of panes so items can be placed there.
        for(int i : MATERIAL_DEPOSIT_SLOTS) INVENTORY.setItem(i, null);
        INVENTORY.setItem(RESULT_DEPOSIT_SLOT, null);
        INVENTORY.setItem(CREATE_RECIPE_SLOT, CREATE_RECIPE);
    }

    @Override
    public void executeEvent(InventoryEvent event, EventType type) {
        switch (type) {
            case CLICK -> {
                var e = (InventoryClickEvent) event;
                var player = (Player) e.getWhoClicked();
                int slot = e.getRawSlot();
                // Raw slots 45 and up are the player's own inventory and stay free, as do the grid
                // and the result slot.
                if(slot < 45 && !MATERIAL_DEPOSIT_SLOTS.contains(slot) && slot != RESULT_DEPOSIT_SLOT) e.setCancelled(true);
                switch (slot) {
                    case CREATE_RECIPE_SLOT -> {
                        ItemStack[] materials = new ItemStack[9];
                        int i = 0;
                        for(var depositSlot : MATERIAL_DEPOSIT_SLOTS) {
                            // Collected in the same slot order the crafting and recipe view
                            // windows use, so position 0 here is position 0 there; empty grid
                            // slots are passed as null.
                            materials[i++] = INVENTORY.getItem(depositSlot);
                        }
                        ItemStack result = INVENTORY.getItem(RESULT_DEPOSIT_SLOT);
                        // Only an empty result slot blocks saving; an empty grid is passed on as
                        // nine nulls.
                        if(result == null) {
                            player.sendMessage("§c조합 결과를 넣어주세요");
                            return;
                        }
                        // Saving happens before the window closes, so the close handler still
                        // finds the stacks in their slots.
                        CustomRecipe.create(RECIPE_NAME, result, materials);
                        player.closeInventory();
                        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1F, 1F);
                        player.sendMessage("§a레시피 제작 완료");
                    }
                }
            }
            case CLOSE -> {
                var e = (InventoryCloseEvent) event;
                var player = (Player) e.getPlayer();
                // Saved or not, the grid and the result slot go back to the player on close, and
                // what finds no room drops at the player's feet. Copies go back, since a saved
                // recipe holds these stacks.
                for(var i : Iterables.concat(MATERIAL_DEPOSIT_SLOTS, List.of(RESULT_DEPOSIT_SLOT))) {
                    var itemStack = INVENTORY.getItem(i);
                    if(itemStack == null) continue;
                    player.getInventory().addItem(itemStack.clone()).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
                }
            }
        }
    }

    @Override
    public Inventory getInventory() {
        return INVENTORY;
    }
}
