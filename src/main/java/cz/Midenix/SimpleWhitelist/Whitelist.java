/*
 * Lets staff toggle and edit a name-based allow list through the /whitelist command, and kicks
 * joining players who are not on it. State lives in the plugin config reached through Main.main:
 * the boolean WhiteList switch and the string list WL_Players. Both are read fresh on every
 * command and event, and edits are saved at once. When both this and the blacklist are on, a
 * player must be in WL_Players and absent from BL_Players to stay. Only joins are checked, so
 * turning the list on leaves players already online in place.
 */
package cz.Midenix.SimpleWhitelist;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Main makes one instance for the command and a separate one for events; neither keeps fields, so
 * they share state only through the config.
 */
public class Whitelist implements Listener, CommandExecutor {

	//whitelist - handle commands
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The name check only matters if this executor is bound to other commands; an unmatched
		// command returns true silently.
		if (cmd.getName().equalsIgnoreCase("whitelist")) {
		  // Every subcommand, including help, needs this permission, which also selects who hears
		  // about rejected joins.
		  if (sender.hasPermission("simplewhitelist.whitelist")) {
		  //turn on
		  if (args.length == 1 && args[0].equalsIgnoreCase("on")) {
			  // Only exact one-word forms match; extra arguments fall through to the help text.
			  Main.main.getConfig().set("WhiteList", true);
			  Main.main.saveConfig();
			  sender.sendMessage(ChatColor.GREEN + "Whitelist has been turned on!");
		  //turn off	  
		  } else if (args.length == 1 && args[0].equalsIgnoreCase("off")) {
			  Main.main.getConfig().set("WhiteList", false);
			  Main.main.saveConfig();
			  sender.sendMessage(ChatColor.GREEN + "Whitelist has been turned off!");
		  //add to whitelist  
		  } else if (args.length == 2 && args[0].equalsIgnoreCase("add")) {
			//check if player isn't already on whitelist
			if (!Main.main.getConfig().getStringList("WL_Players").contains(args[1])) {
				//add player
				ArrayList<String> players = new ArrayList<>();
				// A fresh list copied from the stored one replaces the whole WL_Players value,
				// then saveConfig persists it.
				players.addAll(Main.main.getConfig().getStringList("WL_Players"));
				// The duplicate check is case-sensitive while joins ignore case, so with [Alex]
				// stored, 'add alex' yields [Alex, alex]; either lets ALEX in.
				players.add(args[1]);
				Main.main.getConfig().set("WL_Players", players);
				Main.main.saveConfig();
				sender.sendMessage(ChatColor.GOLD + args[1] + ChatColor.GREEN + " has been added to whitelist!");
			} else {
				//error player is already on whitelist
				sender.sendMessage(ChatColor.RED + "This player is alredy on whitelist!");
			}
		  //remove from whitelist
		  } else if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
			//check if player is on whitelist
			if (Main.main.getConfig().getStringList("WL_Players").contains(args[1])) {
				//remove player
				ArrayList<String> players = new ArrayList<>();
				players.addAll(Main.main.getConfig().getStringList("WL_Players"));
				// Removes only the first exact, case-sensitive match; 'remove alex' leaves Alex
				// allowed.
				players.remove(args[1]);
				Main.main.getConfig().set("WL_Players", players);
				Main.main.saveConfig();
				sender.sendMessage(ChatColor.GOLD + args[1] + ChatColor.GREEN + " has been removed from whitelist!");
			} else {
				//error player isn't on whitelist
				sender.sendMessage(ChatColor.RED + "This player isn't on whitelist!");
			}
		  //list whitelist
		  } else if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
			  //get players and send them to sender
			  sender.sendMessage(ChatColor.GREEN + "Players on whitelist:");
			  // An empty list prints only the header.
			  for (String s : Main.main.getConfig().getStringList("WL_Players")) {
				  sender.sendMessage(ChatColor.GOLD + s);
			  }
		  } else {
			  sender.sendMessage(ChatColor.AQUA + "HELP FOR SIMPLEWHITELIST - Whitelist");
			  sender.sendMessage("");
			  sender.sendMessage(ChatColor.RED + "/whitelist on" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Turns on whitelist.");
			  sender.sendMessage(ChatColor.RED + "/whitelist off" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Turns off whitelist.");
			  sender.sendMessage(ChatColor.RED + "/whitelist add <player>" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Add player to whitelist.");
			  sender.sendMessage(ChatColor.RED + "/whitelist remove <player>" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Remove player from whitelist.");
			  sender.sendMessage(ChatColor.RED + "/whitelist list" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Players from whitelist.");
		  }
		} else {
			sender.sendMessage(ChatColor.RED + "You don't have permissions for this!");
		}
		}
		// Always returning true stops Bukkit from echoing the usage string.
		return true;
	}
	
	//JoinEvent
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		//if whitelist is on
		if (Main.main.getConfig().getBoolean("WhiteList")) {
			//check if player isn't on whitelist
			if (!Main.main.getConfig().getStringList("WL_Players").stream().anyMatch(e.getPlayer().getName()::equalsIgnoreCase)) {
				//kick player
				e.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', Main.WL_KICK_MESSAGE));
				// With the switch on and WL_Players empty, anyMatch is false for everyone, so
				// every joining player is kicked, staff included; the kick text is
				// Main.WL_KICK_MESSAGE, read once at enable.
				e.setJoinMessage(null);
				//message for admins
				for (Player p : Bukkit.getOnlinePlayers()) {
					// Online holders of the whitelist permission are told about each rejected
					// join.
					if (p.hasPermission("simplewhitelist.whitelist")) {
						p.sendMessage(ChatColor.GRAY + e.getPlayer().getName() + " is trying to join but is on whitelist!");
					}
				}
			}
		}
	}
	
    //cancel leavemessage
	@EventHandler
	public void leave(PlayerQuitEvent e) {
		//if whitelist is on
		if (Main.main.getConfig().getBoolean("WhiteList")) {
			//check if player isn't on whitelist
			if (!Main.main.getConfig().getStringList("WL_Players").stream().anyMatch(e.getPlayer().getName()::equalsIgnoreCase)) {
				// Hides the leave message of unlisted players while the switch is on, using the
				// same case-insensitive match as onJoin.
				e.setQuitMessage(null);
			}
		}
	}
	
}
