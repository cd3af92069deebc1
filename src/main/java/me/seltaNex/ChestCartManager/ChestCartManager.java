/*
 * Runs the chest-cart protection plugin: on enable it creates the shared DataSource, registers a
 * shapeless recipe that turns paper into the named card item, and then registers the interaction
 * listener. Commands are forwarded to CommandHandler, which sets per-player modes in a map keyed
 * by player name; InteractionListener reads and clears those modes.
 */
package me.seltaNex.ChestCartManager;

import java.util.HashMap;

import me.seltaNex.ChestCartManager.Listeners.CommandHandler;
import me.seltaNex.ChestCartManager.Listeners.InteractionListener;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class ChestCartManager extends JavaPlugin {
		
	/**
	 * Values are PlayerMode ordinals, not enum constants; entries are overwritten but never
	 * removed.
	 */
	public HashMap<String, Integer> playermodes = new HashMap<String,Integer>();

	public static enum PlayerMode {
		None(0),
		Private(1),
		Remove(2),
		Info(3);
		/**
		 * Callers compare modes by ordinal(), so reordering the constants changes what the stored
		 * integers mean.
		 */
		PlayerMode(int ID){}
	}

	
	private DataSource source;
	public Recipe recipe;

	public ChatColor red = ChatColor.DARK_RED;
	public ChatColor green = ChatColor.DARK_GREEN;
	public ChatColor aqua = ChatColor.DARK_AQUA;
	public ChatColor bold = ChatColor.BOLD;
	public ChatColor reset = ChatColor.RESET;
	
	public void onEnable() {
		createSource();
		addRecipes();
		// The listener's constructor captures getSource(), so this must come after createSource().
		getServer().getPluginManager().registerEvents(new InteractionListener(this), this);
		this.getLogger().info("ChestCartManager " + this.getDescription().getVersion() + " enabled");
	}
	
	private void createSource(){
		// Keeping the same instance on reload keeps the listener's captured reference valid.
		if (source == null){
			source = new DataSource(this);
		}
		source.reload();
	}
	
	public void reload(){
		createSource();
	}
	
	
	private void addRecipes(){
		
		recipe = new ShapelessRecipe(GetTool()).addIngredient(Material.PAPER, 0);
		getServer().addRecipe(recipe);
	}
	
	public ItemStack GetTool(){
    	// The data value 68 must match the card check in InteractionListener, or crafted cards
    	// stop being recognised.
    	ItemStack result = new ItemStack(Material.PAPER.getId(), 1, (short) 0, (byte) 68);
    	ItemManager.setName(result,"Cart Card");    	
		return result;
	}
	
	
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
    	CommandHandler.Handle(sender, command, commandLabel, args, this);
    	// Always returns true, so Bukkit never prints the command's usage text.
    	return true;
    }
    
    public int GetPlayerMode(Player player){
    	String name = player.getName();
    	if(!playermodes.containsKey(name)){
    		// A player seen for the first time gets None stored, so the get below never returns
    		// null.
    		playermodes.put(name, PlayerMode.None.ordinal());
    	}
    	return playermodes.get(name);
    }
    public void SetPlayerMode(Player player, Integer mode){
    	playermodes.put(player.getName(), mode);
    }
	
	public void onDisable() {
		this.getLogger().info("ChestCartManager " + this.getDescription().getVersion() + " disabled");
	}


	public DataSource getSource(){
		return source;
	}
}
