// Bukkit stand-in.
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

public class PrepareItemCraftEvent extends Event {
	private final Recipe recipe;
	private final CraftingInventory inventory;
	private final List<HumanEntity> viewers;

	public PrepareItemCraftEvent(Recipe recipe, CraftingInventory inventory, List<HumanEntity> viewers) {
		this.recipe = recipe;
		this.inventory = inventory;
		this.viewers = viewers;
	}

	public Recipe getRecipe() {
		return recipe;
	}

	public CraftingInventory getInventory() {
		return inventory;
	}

	public List<HumanEntity> getViewers() {
		return viewers;
	}
}
