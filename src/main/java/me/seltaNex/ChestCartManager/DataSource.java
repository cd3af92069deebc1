/*
 * Stores chest-cart claims in a YAML file, with one section per cart keyed by its UUID string and
 * an "owner" player name inside. Claiming and unclaiming save the whole file at once. reload()
 * saves memory to disk, reads the file back and (re)schedules a repeating autosave, so it must run
 * once before autosaving starts. The listener asks isAllowed, isProtected and getProtection.
 */
package me.seltaNex.ChestCartManager;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class DataSource extends YamlConfiguration{

	private ChestCartManager plugin;

	/**
	 * -1 means no autosave task has been scheduled yet.
	 */
	private int taskid = -1;
	
	public DataSource(ChestCartManager plugin){

		this.plugin = plugin;

		boolean succes = false;

		try {
			// A relative path, resolved against the server's working directory. On failure the
			// config stays empty and only an error is logged.
			this.load("cartsdata.yml");
			succes = true;
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(!succes){
			plugin.getLogger().severe("[ERROR] Couldn't load cartsdata.yml on startup!");
		}
	}
	
	
	public class SaveTask implements Runnable
	{

		@Override
		public void run() {
			Save();
			
		}
		
	}
	
	
	/**
	 * Checks in order: admin permission, no section for this UUID, a section with no owner, and
	 * then an exact, case-sensitive name match. Example: a cart owned by "A" lets in only "A" or
	 * an admin.
	 */
	public boolean isAllowed(Entity cart, Player player){
		
		//check if player has override
		if(player.hasPermission("chestcartmanager.admin")){
			return true;
		}
		
		//load information of the cart
		ConfigurationSection configs = this.getConfigurationSection(cart.getUniqueId().toString());
		
		//check if they are protected
		if (configs == null){
			//not protected
			return true;
		}
		
		String owner = configs.getString("owner");
		
		//owner none/broken file?
		if(owner == null){
			return true;
		}

		
		//check for owner/access
		if (owner.equals(player.getName())){
			return true;
		}

		//apparently they didnt have access
		return false;
	}
	
	
	public boolean isProtected(Entity cart){
		// True whenever a section exists, even one with no owner.
		return isConfigurationSection(cart.getUniqueId().toString());
	}
	
	public void createProtection(Entity cart, Player player){
		// createSection replaces any existing section, so claiming overwrites the previous owner.
		ConfigurationSection configs = createSection(cart.getUniqueId().toString());
		configs.set("owner", player.getName());
		Save();
	}

	public void removeProtection(Entity cart){
		set(cart.getUniqueId().toString(), null);
		Save();
	}
	
	public ConfigurationSection getProtection(Entity cart){
		return getConfigurationSection(cart.getUniqueId().toString());
	}



	
	private void Save(){
		try {
			save("cartsdata.yml");
			plugin.getLogger().info("cartsdata.yml saved!");
		} catch (IOException e) {
			e.printStackTrace();
			plugin.getLogger().severe("[ERROR] Couldn't save cartsdata.yml!");
		}
	}
	
	public void reload(){
		// Saving first keeps in-memory claims, because load replaces the config's contents with
		// the file's.
		Save();
		
		try {
			load("cartsdata.yml");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
		
		// Cancelling the old task stops repeated reloads from stacking several autosave tasks.
		if(taskid != -1){
			plugin.getServer().getScheduler().cancelTask(taskid);
		}
		// The first save runs after 20 ticks, then every 6000 ticks, which is five minutes at 20
		// ticks per second.
		taskid = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new SaveTask(), 20L,6000L);
		
	
	}
	



}
