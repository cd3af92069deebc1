// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public interface StorageMinecart extends Minecart, InventoryHolder {
}
