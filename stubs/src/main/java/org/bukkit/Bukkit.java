// Stand-in for Bukkit's Bukkit and for a Minecraft server.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
	private static final Map<String, Player> players = new LinkedHashMap<>();
	private static final Map<Object, JavaPlugin> commands = new HashMap<>();
	private static PluginManager pluginManager;

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	// Loads the plug-in jars or folders given, then reads console lines.
	public static void main(String[] args) throws Exception {
		start(args);
		Scanner console = new Scanner(System.in);
		while (run(console.hasNextLine() ? console.nextLine() : "stop"));
	}

	public static void start(String... paths) throws Exception {
		players.clear();
		commands.clear();
		pluginManager = new PluginManager();
		for (String path : paths) {
			URLClassLoader loader = new URLClassLoader(new URL[] {new File(path).toURI().toURL()}, Bukkit.class.getClassLoader());
			Map<?, ?> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
			String name = (String) description.get("name");
			plugin.dataFolder = new File("plugins", name.replace(' ', '_'));
			pluginManager.plugins.put(name, plugin);
			if (description.get("commands") != null) {
				// Only the keys under commands are registered here; aliases listed in plugin.yml
				// are not, unlike Bukkit.
				for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
					commands.put(command, plugin);
				}
			}
		}
		for (JavaPlugin plugin : pluginManager.plugins.values()) {
			plugin.onEnable();
		}
	}

	// Does a console line, as the README lists them; false once stopped.
	public static boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		Player player = players.get(words[0]);
		try {
			if (words[0].equals("stop")) {
				for (JavaPlugin plugin : pluginManager.plugins.values()) {
					plugin.onDisable();
				}
				return false;
			} else if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
				pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
			} else if (words[0].equals("quit")) {
				pluginManager.callEvent(new PlayerQuitEvent(players.get(words[1])));
				players.remove(words[1]);
			} else if (words[1].equals("click")) {
				pluginManager.callEvent(new PlayerInteractEntityEvent(player, players.get(words[2])));
			} else if (words[1].equals("hold")) {
				player.heldSlot = Integer.parseInt(words[2]);
				System.out.println(words[0] + " holds " + player.getItemInHand());
			} else if (words[1].startsWith("/") && commands.containsKey(words[1].substring(1))) {
				String label = words[1].substring(1);
				CommandSender sender = words[0].equals("console") ? message -> System.out.println("[console] " + message) : player;
				// A false result is dropped here, where Bukkit sends the command's usage text from
				// plugin.yml.
				commands.get(label).onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
			} else {
				System.out.println("Unknown command");
			}
		} catch (Exception e) {
			System.out.println(e);
		}
		return true;
	}
}
