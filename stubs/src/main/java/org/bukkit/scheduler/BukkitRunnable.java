// Stand-in for the Bukkit API: a task that the server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Unlike Bukkit, rescheduling is not refused.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        plugin.getServer().scheduleTask(this, delay, period);
    }
}
