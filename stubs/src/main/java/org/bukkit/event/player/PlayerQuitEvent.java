/*
 * Both accessors use PlayerEvent's message field.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

//stand-in for the bukkit api
public class PlayerQuitEvent extends PlayerEvent {
	public PlayerQuitEvent(Player player, String message) {
		super(player, message);
	}

	public String getQuitMessage() {
		return message;
	}

	public void setQuitMessage(String message) {
		this.message = message;
	}
}
