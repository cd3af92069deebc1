// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends HumanEntity, CommandSender {
	ItemStack getItemInHand();
}
