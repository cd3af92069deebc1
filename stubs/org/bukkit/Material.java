// Bukkit stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Bukkit defines every material; only paper exists here.
	 */
	PAPER(339);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
