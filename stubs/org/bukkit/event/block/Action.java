// Bukkit stand-in.
package org.bukkit.event.block;

public enum Action {
	/**
	 * Bukkit also defines the air clicks and PHYSICAL.
	 */
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
