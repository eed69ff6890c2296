/*
 * Starts the plugin: stores the running instance, registers the listener that routes inventory
 * events, loads the recipes, registers the crafting command and starts the per-tick refresh of
 * open crafting windows.
 */
package kr.HS.crafting;

import kr.HS.crafting.commands.CraftingCommand;
import kr.HS.crafting.guis.CraftingGUI;
import kr.HS.crafting.libs.SimpleInventoryHolder;
import kr.HS.crafting.objects.CustomRecipe;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static Main INSTANCE;
    public static Main getInstance() {return INSTANCE;}

    @Override public void onEnable() {
        // Set first, since checkPossibility schedules its task through getInstance.
        INSTANCE = this;
        getServer().getPluginManager().registerEvents(new SimpleInventoryHolder.InventoryHolderHandler(), this);
        CustomRecipe.registerAll();
        registerCommands();
        CraftingGUI.checkPossibility();
    }

    @Override public void onDisable() {
    }

    private void registerCommands() {
        CraftingCommand.register();
    }
}
