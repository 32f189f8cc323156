// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new HashMap<>();

	public void addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
		// The restriction flag is ignored and nothing is returned, unlike Bukkit's boolean result.
		enchants.put(enchant, level);
	}

	public boolean hasEnchant(Enchantment enchant) {
		return enchants.containsKey(enchant);
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	@Override
	public String toString() {
		return displayName + " " + lore + " " + enchants;
	}
}
