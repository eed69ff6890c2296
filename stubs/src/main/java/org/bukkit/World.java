// Stand-in for the Bukkit API: the world the players stand in; an item dropped in it prints on the console.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.inventory.ItemStack;

public class World {
    private final PrintStream out;

    public World(PrintStream out) {
        this.out = out;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        out.println("dropped " + item);
    }
}
