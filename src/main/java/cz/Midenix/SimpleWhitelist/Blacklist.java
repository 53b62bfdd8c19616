/*
 * Lets staff toggle and edit a name-based ban list through the /blacklist command, and turns away
 * listed players when they join. All state lives in the plugin config reached through Main.main:
 * the boolean BlackList switch and the string list BL_Players. Both are read fresh on every
 * command and event, so a change applies to the next join without a restart. Command edits are
 * written back with saveConfig at once. The join handler kicks matching players and hides their
 * join line, and the quit handler hides the leave line of listed players.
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
 * they agree only through the config.
 */
public class Blacklist implements Listener, CommandExecutor {
	
	//blacklist - handle commands
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The name check only matters if this executor is bound to other commands; an unmatched
		// command falls through to return true with no message.
		if (cmd.getName().equalsIgnoreCase("blacklist")) {
		  // Every subcommand, including the help text, needs this permission; the same node also
		  // decides who is told about blocked joins.
		  if (sender.hasPermission("simplewhitelist.blacklist")) {
		  //turn on
		  if (args.length == 1 && args[0].equalsIgnoreCase("on")) {
			  // Only the exact one-word forms match, so '/blacklist on extra' falls through to the
			  // help text.
			  Main.main.getConfig().set("BlackList", true);
			  Main.main.saveConfig();
			  sender.sendMessage(ChatColor.GREEN + "Blacklist has been turned on!");
		  //turn off	  
		  } else if (args.length == 1 && args[0].equalsIgnoreCase("off")) {
			  Main.main.getConfig().set("BlackList", false);
			  Main.main.saveConfig();
			  sender.sendMessage(ChatColor.GREEN + "Blacklist has been turned off!");
		  //add to blacklist  
		  } else if (args.length == 2 && args[0].equalsIgnoreCase("add")) {
			//check if player isn't already on blacklist
			if (!Main.main.getConfig().getStringList("BL_Players").contains(args[1])) {
				//add player
				ArrayList<String> players = new ArrayList<>();
				// A fresh list is built from the stored one, and set replaces the whole BL_Players
				// value before saveConfig writes it to disk.
				players.addAll(Main.main.getConfig().getStringList("BL_Players"));
				// The duplicate check above is case-sensitive while joins ignore case, so with
				// [Steve] stored, 'add steve' still succeeds and gives [Steve, steve]; either
				// entry blocks a join as STEVE.
				players.add(args[1]);
				Main.main.getConfig().set("BL_Players", players);
				Main.main.saveConfig();
				sender.sendMessage(ChatColor.GOLD + args[1] + ChatColor.GREEN + " has been added to blacklist!");
			} else {
				//error player is already on blacklist
				sender.sendMessage(ChatColor.RED + "This player is alredy on blacklist!");
			}
		  //remove from blacklist
		  } else if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
			//check if player is on blacklist
			if (Main.main.getConfig().getStringList("BL_Players").contains(args[1])) {
				//remove player
				ArrayList<String> players = new ArrayList<>();
				players.addAll(Main.main.getConfig().getStringList("BL_Players"));
				// List.remove drops only the first exact, case-sensitive match, so 'remove steve'
				// leaves Steve in place.
				players.remove(args[1]);
				Main.main.getConfig().set("BL_Players", players);
				Main.main.saveConfig();
				sender.sendMessage(ChatColor.GOLD + args[1] + ChatColor.GREEN + " has been removed from blacklist!");
			} else {
				//error player isn't on blacklist
				sender.sendMessage(ChatColor.RED + "This player isn't on blacklist!");
			}
		  //list blacklist
		  } else if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
			  //get players and send them to sender
			  sender.sendMessage(ChatColor.GREEN + "Players on blacklist:");
			  // An empty list prints only the header line.
			  for (String s : Main.main.getConfig().getStringList("BL_Players")) {
				  sender.sendMessage(ChatColor.GOLD + s);
			  }
		  } else {
			  sender.sendMessage(ChatColor.AQUA + "HELP FOR SIMPLEWHITELIST - Blacklist");
			  sender.sendMessage("");
			  sender.sendMessage(ChatColor.RED + "/blacklist on" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Turns on blacklist.");
			  sender.sendMessage(ChatColor.RED + "/blacklist off" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Turns off blacklist.");
			  sender.sendMessage(ChatColor.RED + "/blacklist add <player>" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Add player to blacklist.");
			  sender.sendMessage(ChatColor.RED + "/blacklist remove <player>" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Remove player from blacklist.");
			  sender.sendMessage(ChatColor.RED + "/blacklist list" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Players from blacklist.");
		  }
		} else {
			sender.sendMessage(ChatColor.RED + "You don't have permissions for this!");
		}
		}
		// Returning true in every branch keeps Bukkit from printing the command's usage string;
		// all feedback comes from the messages above.
		return true;
	}
	
	//JoinEvent
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		//if blacklist is on
		if (Main.main.getConfig().getBoolean("BlackList")) {
			//check if player is on blacklist
			if (Main.main.getConfig().getStringList("BL_Players").stream().anyMatch(e.getPlayer().getName()::equalsIgnoreCase)) {
				//kick player
				e.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', Main.BL_KICK_MESSAGE));
				// Clearing the join message stops the server announcing a player who is being
				// kicked; the kick text above comes from Main.BL_KICK_MESSAGE, read once at
				// enable, so editing BL_KickMessage needs a reload.
				e.setJoinMessage(null);
				//message for admins
				for (Player p : Bukkit.getOnlinePlayers()) {
					// Staff are picked by the same permission that guards the /blacklist command.
					if (p.hasPermission("simplewhitelist.blacklist")) {
						p.sendMessage(ChatColor.GRAY + e.getPlayer().getName() + " is trying to join but is on blacklist!");
					}
				}
			}
		}
	}
	
	//cancel leavemessage
	@EventHandler
	public void leave(PlayerQuitEvent e) {
		//if blacklist is on
		if (Main.main.getConfig().getBoolean("BlackList")) {
			//check if player is on blacklist
			if (Main.main.getConfig().getStringList("BL_Players").stream().anyMatch(e.getPlayer().getName()::equalsIgnoreCase)) {
				// Names are matched ignoring case, as in onJoin; if the switch is turned off
				// before a listed player leaves, their leave message shows.
				e.setQuitMessage(null);
			}
		}
	}

}
