// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
	private final ItemStack result;
	private final List<ItemStack> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result.clone();
	}

	/**
	 * No nine-ingredient limit is checked here; Bukkit throws past nine.
	 */
	public ShapelessRecipe addIngredient(Material ingredient, int rawdata) {
		ingredients.add(new ItemStack(ingredient.getId(), 1, (short) 0, (byte) rawdata));
		return this;
	}

	public List<ItemStack> getIngredientList() {
		return ingredients;
	}

	public ItemStack getResult() {
		return result.clone();
	}
}
