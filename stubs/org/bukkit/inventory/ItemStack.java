// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
	private final int type;
	private final byte data;
	private String displayName;

	/**
	 * Amount and damage are dropped here, while Bukkit's stack keeps both.
	 */
	public ItemStack(int type, int amount, short damage, byte data) {
		this.type = type;
		this.data = data;
	}

	public int getTypeId() {
		return type;
	}

	public MaterialData getData() {
		return new MaterialData(type, data);
	}

	public ItemMeta getItemMeta() {
		Meta meta = new Meta();
		meta.displayName = displayName;
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
		return true;
	}

	@Override
	public ItemStack clone() {
		try {
			return (ItemStack) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	private static class Meta implements ItemMeta {
		private String displayName;

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}
	}
}
