/*
 * Registers the crafting command. Players without operator status, and operators who give no
 * argument, get the crafting window; operators can also open the recipe editor for a new name or
 * open the recipe management list.
 */
package kr.HS.crafting.commands;

import kr.HS.crafting.guis.CraftingGUI;
import kr.HS.crafting.guis.RecipeCreatingGUI;
import kr.HS.crafting.guis.RecipeManagementGUI;
import kr.HS.crafting.libs.SimpleCommandBuilder;
import kr.HS.crafting.objects.CustomRecipe;

import org.bukkit.entity.Player;

public class CraftingCommand {
    public static void register() {
        new SimpleCommandBuilder("제작")
            .commandExecutor((sender, command, label, args) -> {
                // Senders that are not players get no reply.
                if(sender instanceof Player player) {
                    if(!player.isOp()) {
                        CraftingGUI.open(player);
                        return false;
                    }
                    if(args.length == 0) {
                        CraftingGUI.open(player);
                        return false;
                    }
                    // Any other first argument falls through with no action.
                    switch (args[0]) {
                        case "만들기" -> {
                            // Creating needs a name as the second argument; without it nothing
                            // happens.
                            if(args.length < 2) return false;
                            String name = args[1];
                            // A name already in use is refused before the editor opens.
                            if(CustomRecipe.exists(name)) {
                                player.sendMessage("§c이미 존재하는 레시피입니다");
                                return false;
                            }
                            RecipeCreatingGUI.open(player, name);
                        }
                        case "관리" -> RecipeManagementGUI.open(player);
                    }
                }
                return false;
            })
            .tabCompleter((sender, command, label, args) -> null)
            .register();
    }
}
