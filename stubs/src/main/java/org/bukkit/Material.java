// Stand-in for the Bukkit API: the materials the plug-in names, and a few for players to hold.
package org.bukkit;

public enum Material {
    WHITE_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, ARROW, BOOK, ENCHANTED_BOOK,
    WOODEN_AXE, GREEN_WOOL, RED_WOOL, DIAMOND, STICK, IRON_INGOT, OAK_PLANKS, DIAMOND_SWORD
}
