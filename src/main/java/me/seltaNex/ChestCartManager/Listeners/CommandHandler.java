/*
 * Handles the plugin's command. Handle accepts three command names and passes them to onCommand,
 * which branches on the number of arguments. A single argument either reloads or sets the sender's
 * mode to Private, Remove or Info; InteractionListener acts on that mode at the player's next
 * right-click. Two arguments print help for the second word, and any other count lists the
 * commands the sender's permissions allow.
 */
package me.seltaNex.ChestCartManager.Listeners;

import me.seltaNex.ChestCartManager.ChestCartManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler {
	
	/**
	 * Returns true on every path; Handle ignores the value anyway.
	 */
	public static boolean onCommand(CommandSender sender, Command cmnd, String label, String[] args, ChestCartManager plugin) {
    	// Logs every use, including help requests.
    	plugin.getLogger().info(sender.getName() + " used " + cmnd.getName());
        if (args.length == 1){
        	// Words are matched case-insensitively; an unknown single word falls through and
        	// prints nothing.
        	if (args[0].equalsIgnoreCase("reload")){
        		
    	    	sender.sendMessage(plugin.aqua+""+plugin.bold+"Reloading Chest Cart Manager");
    	    	// This saves claims, rereads the file and reschedules the autosave; see
    	    	// DataSource.reload.
    	    	plugin.reload();
    	    	sender.sendMessage(plugin.green + "Chest Cart Manager reloaded!");
        		
        	} else if(args[0].equalsIgnoreCase("private")){
        		// Modes are keyed by player name, so only a player sender can hold one.
        		if(!(sender instanceof Player)){
        			sender.sendMessage("This can only be used as an online player!");
        			return true;
        		}
        		// This only arms the mode; the claim happens when the player right-clicks a chest
        		// cart while holding the card.
        		plugin.SetPlayerMode((Player) sender,ChestCartManager.PlayerMode.Private.ordinal());
        	} else if (args[0].equalsIgnoreCase("remove")){
        		if(!(sender instanceof Player)){
        			sender.sendMessage("This can only be used as an online player!");
        			return true;
        		}
        		plugin.SetPlayerMode((Player) sender,ChestCartManager.PlayerMode.Remove.ordinal());
        	} else if (args[0].equalsIgnoreCase("info")){
        		if(!(sender instanceof Player)){
        			sender.sendMessage("This can only be used as an online player!");
        			return true;
        		}
        		plugin.SetPlayerMode((Player) sender,ChestCartManager.PlayerMode.Info.ordinal());
        	} else if (args[0].equalsIgnoreCase("help")){
        		sender.sendMessage(plugin.aqua+"Use /ccm help COMMAND to see info about a command!");
        		sender.sendMessage("Say /ccm to see all commands you have acccess to!");
        		sender.sendMessage(plugin.green+""+plugin.bold+"=~= Main Info =~=");
        		sender.sendMessage("Craft a paper into a Cart Card.");
        		sender.sendMessage("With that card you can access to chestcart stats.");
        		sender.sendMessage("It also allows you to private chestcart inventories!");
        		sender.sendMessage("Nobody can break or open a protected cart!");
        		sender.sendMessage(plugin.bold+"Look at all commands for more info (/ccm)");
        	}
        	
        } else {
        	//length is anything but 1
        	if (args.length == 2){
            	// Each topic is tested on its own; an unknown topic prints nothing.
            	if (args[1].equalsIgnoreCase("reload")){
            		sender.sendMessage(plugin.aqua+"This command will reload Chest Cart Manager");  
            	}
            	if (args[1].equalsIgnoreCase("private")){
            		sender.sendMessage(plugin.bold+"This command allows you to private an unprotected chestcart");
            		sender.sendMessage("Say /ccm private and rightclick a chestcart");
            		sender.sendMessage("Click anything else and it will get canceled");
            	}
            	if (args[1].equalsIgnoreCase("remove")){
            		sender.sendMessage(plugin.bold+"This command will unclaim an unprotected chestcart");
            		sender.sendMessage("Say /ccm remove and rightclick a chestcart");
            		sender.sendMessage("Click anything else and it will get canceled");
            		// The permission here only changes the help text.
            		if(sender.hasPermission("chestcartmanager.admin")){
            			sender.sendMessage("As admin you can also remove those of others!");
            		}
            	}
            	if (args[1].equalsIgnoreCase("info")){
            		sender.sendMessage(plugin.bold+"This commands allows you to see info about a chestcart");
            		if (sender.hasPermission("chestcartmanager.admin")){
            			sender.sendMessage("You can see the information of any cart as an admin");
            		} else {
            			sender.sendMessage("You can only view info about unprotected ones and yours");
            		}
            		sender.sendMessage("Say /ccm info and rightclick a chestcart");
            		sender.sendMessage(plugin.red+"Click anything else and it will get canceled");
            	}
        	} else {
            	//no arguments or more than two: list the available commands
            	
            	sender.sendMessage(plugin.aqua+""+plugin.bold+"=~= Chest Cart Manager by ExampleAuthor =~=");
            	sender.sendMessage("Use /ccm help COMMAND to see info about a command!");
            	sender.sendMessage(plugin.bold+"Commands you can use:");
            	// Each line appears only with its permission; "remove" is listed under the private
            	// permission, with wording that depends on admin.
            	if ( sender.hasPermission("chestcartmanager.reload")){
        	    	sender.sendMessage("/ccm reload: Reloads the plugin");  
            	}
            	if ( sender.hasPermission("chestcartmanager.private")){
        	    	sender.sendMessage("/ccm private: Claim the chestcart as yours");
        	    	if(sender.hasPermission("chestcartmanager.admin")){
        	    		sender.sendMessage("/ccm remove: Unclaim anyones chestcart "+plugin.aqua+"(You're ccm-admin)");
        	    	} else {
        	    		sender.sendMessage("/ccm remove: Unclaim a chestcart, making it normal");
        	    	}
        	    	
            	}
            	if (sender.hasPermission("chestcartmanager.info")){
            		if (sender.hasPermission("chestcartmanager.admin")){
                		sender.sendMessage("/ccm info: See the info of any chestcart "+plugin.aqua+"(You're ccm-admin)");
            		} else {
                		sender.sendMessage("/ccm info: See the info of an unprotected chestcart or yours");
            		}
            	}

        	}

        }
   	
    	return true;
    }
	public static void Handle(CommandSender sender, Command command,
			String label, String[] args, ChestCartManager plugin) {
		
		boolean allowed = false;
		// Any other command name is ignored without a message.
		if(command.getName().equalsIgnoreCase("chestcartmanager")){
			allowed = true;
		} else if(command.getName().equalsIgnoreCase("chestcart")){
			allowed = true;
		} else if(command.getName().equalsIgnoreCase("ccm")){
			allowed = true;
		}
		if(allowed==true){
			 // The result is discarded; the plugin's onCommand returns true regardless.
			 onCommand(sender, command, label, args, plugin);
		}
	}
}
