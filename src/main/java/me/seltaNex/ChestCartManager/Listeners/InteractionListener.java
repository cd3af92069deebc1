/*
 * Enforces cart claims and carries out card actions. Opening a chest cart's inventory is checked
 * with DataSource.isAllowed, and a player's hit on a claimed cart is cancelled. While a player has
 * a mode set, their next right-click uses it up. A block click, or a click with the wrong item,
 * just clears the mode. An entity click with the card on a chest cart runs HandleCart for that
 * mode.
 */
package me.seltaNex.ChestCartManager.Listeners;

import me.seltaNex.ChestCartManager.ChestCartManager;
import me.seltaNex.ChestCartManager.DataSource;
import me.seltaNex.ChestCartManager.ItemManager;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class InteractionListener implements Listener {

	
	public ChestCartManager plugin;
	/**
	 * Captured once at construction, which works because the plugin reuses one DataSource across
	 * reloads.
	 */
	private DataSource source;
	
	public InteractionListener(ChestCartManager plugin){
		this.plugin = plugin;
		source = plugin.getSource();
	}
	
	
	@EventHandler
	public void onCraft(PrepareItemCraftEvent e) {
		// Only the plugin's own recipe matches; its result is renamed to the first viewer's name
		// through ItemManager.setName.
		if(e.getRecipe().equals(plugin.recipe)){
			e.getInventory().setResult(ItemManager.setName(e.getInventory().getResult(), e.getViewers().get(0).getName()));
		}
	}
	
	@EventHandler
	public void onInventory(InventoryOpenEvent event){
		if(event.isCancelled()){
			return;
		}
		if(event.getPlayer()==null){
			return;
		}
		// event.getPlayer() is a HumanEntity; looking it up by exact name gives the online Player
		// used for the checks.
		Player player =  plugin.getServer().getPlayerExact(event.getPlayer().getName());
		
		
		Inventory inv = event.getInventory();
		InventoryHolder cart = inv.getHolder();
		
		
		// Other inventories, including chest blocks, pass through untouched.
		if(cart instanceof StorageMinecart == false){
			return;
		}
	
		// Access is denied only for a claimed cart whose owner is someone else, when the player is
		// not an admin.
		if(!source.isAllowed((Entity) cart, player)){
			event.setCancelled(true);
			player.sendMessage(plugin.red+"You don't own this chestcart!");
		}
		
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event){
		if (event.isCancelled())
			return;
		if(event.getDamager()==null)
			return;
		
		Entity damager = event.getDamager();
		// A projectile shot by a player is treated as that player, so a claimed cart cannot be
		// broken from range; projectiles from mobs keep the projectile as the damager.
		if(damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player){
			damager = ((Projectile) damager).getShooter();
		}
		Entity cart = event.getEntity();

		
		if(cart instanceof StorageMinecart == false){
			return;
		}
		
		//if it's not protected we don't need to bother
		if(!source.isProtected(cart)){
			event.setCancelled(false); //precaution
			return;
		}
		//is it damaged by a player
		if(damager instanceof Player){
			Player player = (Player) damager;
			player.sendMessage(plugin.red+"This cart is protected and can not be destroyed!");
			event.setCancelled(true);
		}
	}

	
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		// If this event is cancelled, don't do anything
		if (event.isCancelled()) {
			return;
		}
		
		//Check if they right-clicked a block
		if(event.getAction()!=Action.RIGHT_CLICK_BLOCK){
			return;
		}
		//get their player
		Player player = event.getPlayer();
		ItemStack item = event.getItem();
		
		if(player==null){
			return;
		}
		
		// Players with no mode armed use blocks normally.
		if(plugin.GetPlayerMode(player)==ChestCartManager.PlayerMode.None.ordinal()){
			return;
		}
		
		// The card is paper with data value 68, the same as GetTool. Both branches clear the mode
		// and cancel the click, so clicking a block always ends a pending mode.
		if (item == null || item.getTypeId() !=Material.PAPER.getId() || item.getData().getData() != 68){
			player.sendMessage(plugin.red+"You need to use a cart card!");
			player.sendMessage(plugin.bold+"For more information say /ccm");
			plugin.SetPlayerMode(player, ChestCartManager.PlayerMode.None.ordinal());
			event.setCancelled(true);
			return;
		} else {
			plugin.SetPlayerMode(player, ChestCartManager.PlayerMode.None.ordinal());
			event.setCancelled(true);
			return;
		}
		
	}
	
	
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent event) {
		// If this event is cancelled, don't do anything
		if (event.isCancelled()) {
			return;
		}
		if(event.getPlayer()==null){
			return;
		}
		
		Player player = event.getPlayer();
		// Uses the item in hand, since this event carries no item of its own.
		ItemStack item = player.getItemInHand();
		Entity cart = event.getRightClicked();
		plugin.getLogger().info(player.toString()+cart.toString());
		plugin.getLogger().info(plugin.bold+player.getName()+plugin.reset+" has playermode "+plugin.GetPlayerMode(player));
		if(plugin.GetPlayerMode(player)==ChestCartManager.PlayerMode.None.ordinal()){
			return;
		}
		
		// Same card check as the block handler; the wrong item cancels the mode without touching
		// the entity.
		if (item == null || item.getTypeId() !=Material.PAPER.getId() || item.getData().getData() != 68){
			player.sendMessage(plugin.red+"You need to use a cart card!");
			player.sendMessage(plugin.bold+"For more information say /ccm");
			plugin.SetPlayerMode(player, ChestCartManager.PlayerMode.None.ordinal());
			event.setCancelled(true);
			return;
		}
		
		//is the cart what it should be
		if(cart instanceof StorageMinecart == false){
			player.sendMessage(plugin.red+""+plugin.bold+"This thing is NOT a chestcar!");
		} else {
			//it was, let's do stuff!

			HandleCart(player, cart);
			
			ItemStack tool = player.getItemInHand();
			if(tool.getData() == plugin.GetTool().getData()){
				HandleCart(player,cart);
			
			}
			
			
		}
		

		// Modes are one-shot: any entity click that reaches here clears the mode. Cancelling the
		// event stops the normal right-click action, such as opening the cart.
		plugin.SetPlayerMode(player, ChestCartManager.PlayerMode.None.ordinal());
		event.setCancelled(true);
		return;
	}
	
	/**
	 * Branches on the mode that is still set; the caller clears it after this returns.
	 */
	private void HandleCart(Player player, Entity cart) {
		
		
		//ccm private
		if(plugin.GetPlayerMode(player)==ChestCartManager.PlayerMode.Private.ordinal()){
			if(!source.isAllowed(cart, player)){
				player.sendMessage(plugin.red+"This is a protected chestcar that you don't own!");
				return;
			}
			// This overwrites the section and saves at once. Example: an admin claiming a cart
			// owned by "A" becomes its owner.
			source.createProtection(cart,player);
			player.sendMessage(plugin.green+"Chestcar claimed!");
			
		//ccm remove
		} else if(plugin.GetPlayerMode(player)==ChestCartManager.PlayerMode.Remove.ordinal()){
			if(!source.isAllowed(cart, player)){
				player.sendMessage(plugin.red+"This is a protected chestcar that you don't own!");
				return;
			}
			// The owner, an admin, or anyone clicking an unclaimed cart reaches this line; the
			// file is saved each time.
			source.removeProtection(cart);
			player.sendMessage(plugin.red+"This is no longer claimed!");

		//ccm info
		} else if(plugin.GetPlayerMode(player)==ChestCartManager.PlayerMode.Info.ordinal()){
			ConfigurationSection protection = source.getProtection(cart);
			if(protection==null){
				player.sendMessage(plugin.aqua+"This cart is not claimed by anybody!");
				return;
			} else {
				// False only for a cart claimed by another player when the viewer is not an admin.
				if(source.isAllowed(cart, player)){
					String owner = protection.getString("owner");
					if(player.getName().equals(owner)){
						player.sendMessage(plugin.aqua+""+plugin.bold+"This is your chestcar!");
					} else {
						player.sendMessage(plugin.aqua+"This is a chestcar of "+plugin.bold+owner);
					}
					
					player.sendMessage(plugin.aqua+"Cart ID: "+plugin.reset+cart.getUniqueId().toString());
					// Integer division of ticks lived by 20 gives seconds; for example, 1250 ticks
					// shows as 62.
					player.sendMessage(plugin.aqua+"Age: "+plugin.reset+cart.getTicksLived()/20);
					
					// Health is shown out of a fixed 40; for example, damage 12 shows as 28/40.
					int health = 40 - ((Minecart)cart).getDamage();
					
					player.sendMessage(plugin.aqua+"Health: "+plugin.reset+health+plugin.aqua+"/40");
					
					player.sendMessage(plugin.aqua+"Max Speed: "+plugin.reset+((Minecart)cart).getMaxSpeed());
					
					player.sendMessage(plugin.aqua+"Size Inventory: "+plugin.reset+((StorageMinecart)cart).getInventory().getSize());
					
				} else {
					player.sendMessage(plugin.red+"This is a protected chestcar that you don't own!");
				}
			}
		}
	}
	
	
}
