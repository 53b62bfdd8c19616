package org.bukkit.command;

//stand-in for the bukkit api
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
