// Bukkit stand-in.
package org.bukkit.inventory;

public interface CraftingInventory extends Inventory {
	ItemStack getResult();

	void setResult(ItemStack result);
}
