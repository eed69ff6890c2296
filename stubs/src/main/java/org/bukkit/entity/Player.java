// Stand-in for the Bukkit API: a player on the server, with an inventory, a cursor and at most one open window.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;
    private ItemStack itemOnCursor;

    public Player(Server server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) {
        server.getOut().println("[" + name + "] " + message);
    }

    public World getWorld() {
        return server.getWorld();
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.getOut().println("[" + name + "] sound " + sound);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public ItemStack getItemOnCursor() {
        return itemOnCursor;
    }

    public void setItemOnCursor(ItemStack item) {
        itemOnCursor = item;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
    }

    public void closeInventory() {
        if (openInventory == null) return;
        server.getPluginManager().callEvent(new InventoryCloseEvent(openInventory, this));
        openInventory = null;
        if (itemOnCursor != null) inventory.addItem(itemOnCursor);
        itemOnCursor = null;
    }
}
