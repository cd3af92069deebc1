// Bukkit stand-in.
package org.bukkit.material;

public class MaterialData {
	private final byte data;

	/**
	 * The type is dropped here; Bukkit's MaterialData keeps it.
	 */
	public MaterialData(int type, byte data) {
		this.data = data;
	}

	public byte getData() {
		return data;
	}
}
