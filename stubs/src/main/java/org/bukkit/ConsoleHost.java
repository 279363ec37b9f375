// A stand-in of the Bukkit server for running the plugin here: it loads the plugin that plugin.yml
// names, with the online players given as program arguments, and passes each line typed at its
// console to the plugin as that command.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleHost implements Server, CommandSender {
	private final PrintStream out;
	private final List<Player> players = new ArrayList<>();
	private final Set<String> commands = new HashSet<>();
	private final JavaPlugin plugin;

	public ConsoleHost(PrintStream out, String... playerNames) throws Exception {
		this.out = out;
		for (String name : playerNames) {
			players.add(message -> out.println("[" + name + "] " + message));
		}
		String main = null;
		boolean inCommands = false;
		BufferedReader yml = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
		// Only main and the command keys indented under commands are read, unlike Bukkit, which
		// parses plugin.yml as YAML and also registers aliases.
		for (String line; (line = yml.readLine()) != null;) {
			if (!line.startsWith(" ")) {
				inCommands = line.startsWith("commands:");
				if (line.startsWith("main:")) main = line.substring(5).trim();
			} else if (inCommands && line.matches("  \\S+:.*")) {
				commands.add(line.trim().split(":")[0]);
			}
		}
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.setServer(this);
		plugin.onEnable();
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public void sendMessage(String message) {
		out.println(message);
	}

	public void run(String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		if (!commands.contains(words[0])) {
			out.println("Unknown command: " + words[0]);
			return;
		}
		try {
			// The returned boolean is ignored, unlike Bukkit, which sends the command's usage text
			// when onCommand returns false.
			plugin.onCommand(this, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Exception e) {
			out.println("An internal error occurred while attempting to perform this command: " + e);
		}
	}

	public static void main(String[] args) throws Exception {
		ConsoleHost host = new ConsoleHost(System.out, args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) host.run(line);
		}
	}
}
