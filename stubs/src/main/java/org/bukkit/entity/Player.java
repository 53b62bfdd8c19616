package org.bukkit.entity;

import org.bukkit.command.CommandSender;

//stand-in for the bukkit api
public interface Player extends CommandSender {
	String getName();

	void kickPlayer(String reason);
}
