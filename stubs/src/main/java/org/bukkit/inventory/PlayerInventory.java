// Stand-in for the Bukkit API: a player's own 36 slots.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory extends Inventory {
    private static final int MAX_STACK_SIZE = 64;

    public PlayerInventory() {
        super(null, 36, null);
    }

    public ItemStack[] getStorageContents() {
        return items.clone();
    }

    /** Fills stacks of the same item first, then empty slots; returns what finds no room, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int index = 0; index < added.length; index++) {
            ItemStack item = added[index];
            int left = item.getAmount();
            for (int slot = 0; slot < items.length && left > 0; slot++) {
                if (items[slot] == null || !items[slot].isSimilar(item)) continue;
                int moved = Math.min(left, MAX_STACK_SIZE - items[slot].getAmount());
                items[slot].setAmount(items[slot].getAmount() + moved);
                left -= moved;
            }
            for (int slot = 0; slot < items.length && left > 0; slot++) {
                if (items[slot] != null) continue;
                items[slot] = item.clone();
                items[slot].setAmount(Math.min(left, MAX_STACK_SIZE));
                left -= items[slot].getAmount();
            }
            if (left == 0) continue;
            ItemStack rest = item.clone();
            rest.setAmount(left);
            leftover.put(index, rest);
        }
        return leftover;
    }
}
