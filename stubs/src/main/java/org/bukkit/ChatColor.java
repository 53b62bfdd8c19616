package org.bukkit;

//stand-in for the bukkit api: colours print as their § code
public enum ChatColor {
	GREEN('a'), GOLD('6'), RED('c'), AQUA('b'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}

	//the alt char becomes § where a colour or format code follows it
	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll("\\Q" + alt + "\\E(?=[0-9A-Fa-fK-Ok-oRr])", "\u00a7");
	}
}
