// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, this event has no cancel state.
 */
public class PlayerInteractEntityEvent extends Event {
	private final Player player;
	private final Entity clicked;

	public PlayerInteractEntityEvent(Player player, Entity clicked) {
		this.player = player;
		this.clicked = clicked;
	}

	public Player getPlayer() {
		return player;
	}

	public Entity getRightClicked() {
		return clicked;
	}
}
