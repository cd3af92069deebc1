// Stand-in for the Bukkit API.
package org.bukkit.entity;

public interface Minecart extends Entity {
	int getDamage();

	double getMaxSpeed();
}
