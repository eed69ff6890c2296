package kr.HS.crafting.libs;

import kr.HS.crafting.Main;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;

/**
 * Joins an executor and a tab completer to the plug-in's command of that name in plugin.yml.
 */
public class SimpleCommandBuilder {
    private final String name;
    private CommandExecutor commandExecutor;
    private TabCompleter tabCompleter;

    public SimpleCommandBuilder(String name) {
        this.name = name;
    }

    public SimpleCommandBuilder commandExecutor(CommandExecutor commandExecutor) {
        this.commandExecutor = commandExecutor;
        return this;
    }

    public SimpleCommandBuilder tabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
        return this;
    }

    public void register() {
        PluginCommand command = Main.getInstance().getCommand(name);
        command.setExecutor(commandExecutor);
        command.setTabCompleter(tabCompleter);
    }
}
