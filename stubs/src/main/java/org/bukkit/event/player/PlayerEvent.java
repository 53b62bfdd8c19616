package org.bukkit.event.player;

import org.bukkit.entity.Player;

//stand-in for the bukkit api: an event of one player, with the message the server shows for it
public abstract class PlayerEvent {
	private final Player player;
	String message;

	PlayerEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}
}
