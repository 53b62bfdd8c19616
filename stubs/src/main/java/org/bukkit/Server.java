/*
 * Loads each plugin's plugin.yml into one shared command table, then turns console lines into
 * joins, quits, ops and commands; joins and quits fire events through the plugin manager and print
 * whatever message the handlers leave.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server, not the real one: it loads plugins and reads console lines, by
 * which players join, quit and run commands. Ops hold every permission, other players none.
 */
public class Server {
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> online = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final File folder;
	private final PrintStream out;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// Each new Server replaces the one that Bukkit's static methods use, so the last one built
		// serves them; real Bukkit refuses to set a second server.
		Bukkit.server = this;
	}

	//java -jar bukkit-standin.jar <plugin jar or classes folder>...
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		for (String plugin : args) {
			server.load(new File(plugin));
		}
		server.run(new InputStreamReader(System.in));
	}

	//reads plugin.yml, then enables the main class with the data folder plugins/<name>
	@SuppressWarnings("unchecked")
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, PluginCommand> own = new HashMap<>();
		((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, command) ->
				own.put(name, new PluginCommand(name, command == null ? null : (String) command.get("usage"))));
		commands.putAll(own);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")), loader, own);
		plugin.onEnable();
		out.println("Enabled " + description.get("name"));
	}

	//reads console lines until stop or the end of input
	public void run(Reader input) throws IOException {
		BufferedReader in = new BufferedReader(input);
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +");
			try {
				if (words.length == 2 && words[0].equals("join")) {
					join(words[1]);
				} else if (words.length == 2 && words[0].equals("quit")) {
					quit(words[1]);
				} else if (words.length == 2 && words[0].equals("op")) {
					ops.add(words[1]);
				} else if (words[0].endsWith(":") && words.length > 1) {
					String name = words[0].substring(0, words[0].length() - 1);
					if (online.containsKey(name)) {
						dispatch(online.get(name), Arrays.copyOfRange(words, 1, words.length));
					} else {
						print(name + " is not online");
					}
				} else if (!words[0].isEmpty()) {
					dispatch(console, words);
				}
			} catch (RuntimeException e) {
				print("Error: " + e);
			}
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void join(String name) {
		Player player = new OnlinePlayer(name);
		online.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
		pluginManager.callEvent(event);
		print(event.getJoinMessage());
	}

	private void quit(String name) {
		Player player = online.remove(name);
		if (player == null) {
			print(name + " is not online");
			return;
		}
		PlayerQuitEvent event = new PlayerQuitEvent(player, name + " left the game");
		pluginManager.callEvent(event);
		print(event.getQuitMessage());
	}

	//colour codes are stripped, and a null message is not shown
	private void print(String text) {
		if (text != null) {
			out.println(text.replaceAll("\u00a7.", ""));
		}
	}

	private class OnlinePlayer implements Player {
		private final String name;

		OnlinePlayer(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			print("[" + name + "] " + message);
		}

		public boolean hasPermission(String permission) {
			return ops.contains(name);
		}

		public void kickPlayer(String reason) {
			if (online.get(name) == this) {
				print(name + " was kicked: " + reason);
				quit(name);
			}
		}
	}
}
