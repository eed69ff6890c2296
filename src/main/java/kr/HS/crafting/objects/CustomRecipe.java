/*
 * Keeps an in-memory registry of named recipes, each with a result and nine material slots, backed
 * by one YAML file per recipe in a recipes folder of the plugin data directory. registerAll fills
 * the map from disk, create and remove change both map and disk, and the lookup methods test a
 * nine-slot grid against every registered recipe.
 */
package kr.HS.crafting.objects;

import com.google.common.collect.Maps;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import kr.HS.crafting.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public record CustomRecipe(String name, ItemStack result, ItemStack[] materials) implements Save {

    private static final File DATA_DIRECTORY = new File(Main.getInstance().getDataFolder(), "recipes");
    /**
     * Keyed by each recipe's stored name; for loaded recipes that comes from the YAML name key,
     * not the file name.
     */
    private static final HashMap<String, CustomRecipe> RECIPES = Maps.newHashMap();

    public static CustomRecipe get(String name) {
        return RECIPES.get(name);
    }

    public static boolean exists(String key) {
        return RECIPES.containsKey(key);
    }

    /**
     * The key must equal the saved name for the right file to be deleted; the delete result is
     * ignored.
     */
    public static void remove(String key) {
        new File(DATA_DIRECTORY, key + ".yml").delete();
        RECIPES.remove(key);
    }

    public static boolean isAvailableCrafting(ItemStack[] itemStacks) {
        return RECIPES.values().stream().filter(customRecipe -> customRecipe.isAvailable(itemStacks)).count() != 0L;
    }

    /**
     * Throws IndexOutOfBoundsException when nothing matches, so call isAvailableCrafting first;
     * among several matches the pick follows HashMap iteration order.
     */
    public static CustomRecipe getAvailableRecipe(ItemStack[] itemStacks) {
        return RECIPES.values().stream().filter(customRecipe -> customRecipe.isAvailable(itemStacks)).collect(Collectors.toList()).get(0);
    }

    public static void create(String name, ItemStack result, ItemStack[] itemStacks) {
        CustomRecipe recipe = new CustomRecipe(name, result, itemStacks);
        // A failed save is only printed, so the recipe still enters the map.
        recipe.save();
        RECIPES.put(name, recipe);
    }

    public static void registerAll() {
        if(!DATA_DIRECTORY.exists()) DATA_DIRECTORY.mkdirs();

        if(DATA_DIRECTORY.listFiles() == null) return;
        List<File> files = List.of(DATA_DIRECTORY.listFiles());
        for (File file : files) {
            // Accepts any name containing .yml anywhere.
            if(!file.getName().contains(".yml")) continue;
            YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
            String name = yaml.getString("name");
            ItemStack result = yaml.getItemStack("result");
            ItemStack[] items = new ItemStack[9];

            for (int i = 0 ; i < 9; i++) {
                // A missing key yields null, read as an empty slot.
                items[i] = yaml.getItemStack("material." + i);
            }

            RECIPES.put(name, new CustomRecipe(name, result, items));
        }
    }

    public static List<CustomRecipe> getAllRecipe() {
        return RECIPES.values().stream().toList();
    }

    /**
     * Both arrays need at least nine entries; a slot matches when both are null or both are
     * similar with equal amounts, so two planks against a one-plank material fails.
     */
    public boolean isAvailable(ItemStack[] itemStacks) {
        for (int i = 0; i < 9; i++) {
            System.out.println(itemStacks[i]);
            System.out.println(materials[i]);
            if((itemStacks[i] != null && materials[i] == null) || (itemStacks[i] == null && materials[i] != null)) return false;

            if(itemStacks[i] == null && materials[i] == null) continue;

            if(!itemStacks[i].isSimilar(materials[i])) return false;
            if(itemStacks[i].getAmount() != materials[i].getAmount()) return false;
        }
        return true;
    }

    @Override
    public void save() {
        File file = new File(DATA_DIRECTORY, this.name + ".yml");
        YamlConfiguration yaml = new YamlConfiguration();

        yaml.set("name", this.name);
        yaml.set("result", this.result);

        for (int i = 0 ; i < 9 ; i++) {
            yaml.set("material." + i, this.materials[i]);
        }

        try {
            yaml.save(file);
        } catch (Exception e){
            // Save errors are printed, not rethrown.
            e.printStackTrace();
        }
    }
}
