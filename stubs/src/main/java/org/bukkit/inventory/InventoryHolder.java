// Stand-in for the Bukkit API: what owns a window.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
