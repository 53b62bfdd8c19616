package org.bukkit.command;

//stand-in for the bukkit api
public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);
}
