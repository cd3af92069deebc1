// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only five of Bukkit's colour codes are defined here.
	 */
	DARK_AQUA('3'), DARK_GREEN('2'), DARK_RED('4'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
