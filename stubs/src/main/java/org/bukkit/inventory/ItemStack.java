// Stand-in for the Bukkit API: an amount of one material, with its name and lore.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    /** Same material, name and lore; the amount is not compared. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && Objects.equals(meta.getDisplayName(), other.meta.getDisplayName())
            && Objects.equals(meta.getLore(), other.meta.getLore());
    }

    /** Its material, amount, and name and lore where set, as a configuration stores them. */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("material", type.name());
        map.put("amount", amount);
        if (meta.getDisplayName() != null) map.put("name", meta.getDisplayName());
        if (meta.getLore() != null) map.put("lore", meta.getLore());
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<?, ?> map) {
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("material")), (Integer) map.get("amount"));
        item.meta.setDisplayName((String) map.get("name"));
        item.meta.setLore((List<String>) map.get("lore"));
        return item;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return type + " x" + amount + " \"" + Objects.toString(meta.getDisplayName(), "") + "\"";
    }
}
