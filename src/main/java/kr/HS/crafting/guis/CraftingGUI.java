/*
 * Runs the player crafting window. Players put ingredients in a 3x3 grid, an indicator turns green
 * when the grid matches a stored recipe, and clicking the indicator consumes the ingredients and
 * gives the result. Each open window sits in a shared map keyed by the player's UUID string, and a
 * per-tick task walks that map to refresh the indicator. open adds the entry, and the close
 * handler removes it after handing back the leftover ingredients. A craft consumes first and then
 * closes the window, so the close handler returns only what the recipe did not use.
 */
package kr.HS.crafting.guis;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.LinkedHashSet;
import java.util.Map;

import kr.HS.crafting.Main;
import kr.HS.crafting.libs.SimpleInventoryHolder;
import kr.HS.crafting.objects.CustomRecipe;
import kr.HS.crafting.utils.InventoryUtil;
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
import org.bukkit.scheduler.BukkitRunnable;

public class CraftingGUI implements SimpleInventoryHolder {
    public static void open(Player player) {
        CraftingGUI craftingGUI = new CraftingGUI();
        player.openInventory(craftingGUI.getInventory());
        // Stored after openInventory: opening a window closes the one the player had, and the
        // close handler removes that player's key, so storing first would let it drop the new
        // entry.
        VIEWERS.put(player.getUniqueId().toString(), craftingGUI);
    }

    private static final Map<String, CraftingGUI> VIEWERS = Maps.newHashMap();

    // Refreshes the result indicator of every open crafting window each tick
    public static void checkPossibility() {
        new BukkitRunnable() {
            @Override
            public void run() {
                for (CraftingGUI craftingGUI : VIEWERS.values()) craftingGUI.check();
            }
        }.runTaskTimer(Main.getInstance(), 1L, 1L);
    }

    private static final ItemStack EMPTY_GLASS_PANE = ItemUtil.createItem(Material.WHITE_STAINED_GLASS_PANE, "§e", null);
    private static final ItemStack POSSIBLE_GLASS_PANE = ItemUtil.createItem(Material.GREEN_STAINED_GLASS_PANE, "§a조합!", null);
    private static final ItemStack IMPOSSIBLE_GLASS_PANE = ItemUtil.createItem(Material.RED_STAINED_GLASS_PANE, "§c조합 불가", null);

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

    private final Inventory INVENTORY = Bukkit.createInventory(this, 45, "[ 제작 ]");

    private CraftingGUI() {
        for(int i = 0; i < 45; i++) INVENTORY.setItem(i, EMPTY_GLASS_PANE);

        // Grid slots are cleared of panes so players can place items there, and the indicator
        // starts red.
        for(int i : MATERIAL_DEPOSIT_SLOTS) INVENTORY.setItem(i, null);
        INVENTORY.setItem(RESULT_CHECK_SLOT, IMPOSSIBLE_GLASS_PANE);
    }

    public void check() {
        // Reads the grid in slot order into indexes 0 to 8, with empty slots as null, and sets the
        // indicator from that snapshot; this runs every tick for every open window.
        ItemStack[] materials = new ItemStack[9];
        int i = 0;
        for(var depositSlot : MATERIAL_DEPOSIT_SLOTS) {
            materials[i++] = INVENTORY.getItem(depositSlot);
        }
        INVENTORY.setItem(RESULT_CHECK_SLOT, CustomRecipe.isAvailableCrafting(materials) ? POSSIBLE_GLASS_PANE : IMPOSSIBLE_GLASS_PANE);
    }

    @Override
    public void executeEvent(InventoryEvent event, EventType type) {
        switch (type) {
            case CLICK -> {
                var e = (InventoryClickEvent) event;
                var player = (Player) e.getWhoClicked();
                int slot = e.getRawSlot();
                // Grid slots and every slot of the player's own inventory (raw slot 45 and up)
                // stay usable; every other top slot, the indicator included, is cancelled.
                if(slot < 45 && !MATERIAL_DEPOSIT_SLOTS.contains(slot)) e.setCancelled(true);
                // The click has not been applied yet when this runs, so the snapshot is the grid
                // before this click; the per-tick check brings the indicator up to date afterward.
                ItemStack[] materials = new ItemStack[9];
                int i = 0;
                for(var depositSlot : MATERIAL_DEPOSIT_SLOTS) {
                    materials[i++] = INVENTORY.getItem(depositSlot);
                }
                INVENTORY.setItem(RESULT_CHECK_SLOT, CustomRecipe.isAvailableCrafting(materials) ? POSSIBLE_GLASS_PANE : IMPOSSIBLE_GLASS_PANE);
                if(slot == RESULT_CHECK_SLOT) {
                    if(!CustomRecipe.isAvailableCrafting(materials)) return;
                    CustomRecipe recipe = CustomRecipe.getAvailableRecipe(materials);
                    // A space count of zero stops the craft before any ingredient is consumed.
                    int space = InventoryUtil.getInventorySpace(player);
                    if(space == 0) {
                        player.sendMessage("§c인벤토리를 한칸 이상 비워주세요");
                        return;
                    }
                    ItemStack[] required = recipe.materials();
                    int j = 0;
                    for(var depositSlot : MATERIAL_DEPOSIT_SLOTS) {
                        ItemStack deposited = INVENTORY.getItem(depositSlot);
                        ItemStack needed = required[j++];
                        if(deposited == null || needed == null) continue;
                        // Each grid slot loses the amount its recipe position asks for: 5
                        // deposited against 3 needed leaves 2, while 3 against 3 clears the slot.
                        // Positions empty in either the grid or the recipe are skipped.
                        int remaining = deposited.getAmount() - needed.getAmount();
                        if(remaining > 0) {
                            deposited.setAmount(remaining);
                            INVENTORY.setItem(depositSlot, deposited);
                        } else {
                            INVENTORY.setItem(depositSlot, null);
                        }
                    }
                    player.getInventory().addItem(recipe.result());
                    player.closeInventory();
                    player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1F, 2F);
                }
            }
            case CLOSE -> {
                var e = (InventoryCloseEvent) event;
                var player = (Player) e.getPlayer();
                // Every item still deposited returns to the player's inventory on close; what finds no
                // room there drops at the player's feet.
                for(var i : MATERIAL_DEPOSIT_SLOTS) {
                    var itemStack = INVENTORY.getItem(i);
                    if(itemStack == null) continue;
                    player.getInventory().addItem(itemStack).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
                }
                VIEWERS.remove(player.getUniqueId().toString());
            }
        }
    }

    @Override
    public Inventory getInventory() {
        return INVENTORY;
    }
}
