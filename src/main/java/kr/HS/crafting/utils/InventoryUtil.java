/*
 * Counts free storage slots in a player's inventory, treating only null entries as empty, so any
 * partly filled stack counts as occupied.
 */
package kr.HS.crafting.utils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryUtil {
    public static int getInventorySpace(Player player) {
        int space = 0;
        for (ItemStack itemStack : player.getInventory().getStorageContents()) {
            if(itemStack != null) continue;
            space += 1;
        }
        return space;
    }
}
