// Bukkit stand-in.
package org.bukkit.entity;

public interface Minecart extends Entity {
	int getDamage();

	double getMaxSpeed();
}
