// Stand-in for Bukkit's Inventory: 36 slots, the first 9 the hotbar.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class Inventory {
	private final String owner;
	private final List<ItemStack> items = Arrays.asList(new ItemStack[36]);

	public Inventory(String owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			// A full inventory throws here, where Bukkit returns the stacks that did not fit.
			items.set(items.indexOf(null), stack);
		}
	}

	public void remove(ItemStack stack) {
		Collections.replaceAll(items, stack, null);
	}

	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	@Override
	public String toString() {
		return owner + "'s inventory: " + items.stream().filter(Objects::nonNull).collect(Collectors.toList());
	}
}
