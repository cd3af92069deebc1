// Bukkit stand-in.
package org.bukkit.inventory;

public interface Inventory {
	InventoryHolder getHolder();

	int getSize();
}
