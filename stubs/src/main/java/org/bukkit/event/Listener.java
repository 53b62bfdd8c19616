package org.bukkit.event;

//stand-in for the bukkit api
public interface Listener {
}
