// Bukkit stand-in.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	boolean addRecipe(Recipe recipe);

	Player getPlayerExact(String name);
}
