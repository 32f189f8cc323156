// Stand-in for Bukkit's Player: prints what a server shows him.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender, Damageable {
	private final String name;
	private final Collection<String> permissions;
	private final Set<Player> hidden = new HashSet<>();
	private final Inventory inventory;
	private GameMode gameMode = GameMode.SURVIVAL;
	public int heldSlot; // set by the server

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
		inventory = new Inventory(name);
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the nodes listed at join count here; Bukkit also grants nodes through operator status
	 * and permission defaults.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	// A player always sees himself.
	public void hidePlayer(Player other) {
		if (other != this && hidden.add(other)) {
			System.out.println(name + " can't see " + other.name);
		}
	}

	public void showPlayer(Player other) {
		if (hidden.remove(other)) {
			System.out.println(name + " can see " + other.name);
		}
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		System.out.println(name + ": game mode " + mode);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item != null ? item : new ItemStack(Material.AIR);
	}

	public void openInventory(Inventory opened) {
		System.out.println(name + " opened " + opened);
	}

	// Nothing here changes these.
	public double getHealth() {
		return 20;
	}

	public float getExp() {
		return 0;
	}

	public int getLevel() {
		return 0;
	}

	public int getFoodLevel() {
		return 20;
	}
}
