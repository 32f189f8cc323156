// Stand-in for Bukkit's PlayerInteractEntityEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent {
	private final Damageable clicked;

	public PlayerInteractEntityEvent(Player player, Damageable clicked) {
		super(player);
		this.clicked = clicked;
	}

	/**
	 * Bukkit's version returns an Entity rather than a Damageable.
	 */
	public Damageable getRightClicked() {
		return clicked;
	}
}
