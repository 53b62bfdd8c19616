package org.bukkit.command;

//stand-in for the bukkit api
public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
