// A stand-in of the Bukkit server for running the plugin here.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private final Logger logger = Logger.getLogger(getClass().getSimpleName());
	private Server server;

	/** The host hands the plugin its server before onEnable. */
	public final void setServer(Server server) {
		this.server = server;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
