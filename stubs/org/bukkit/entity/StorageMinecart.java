// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public interface StorageMinecart extends Minecart, InventoryHolder {
}
