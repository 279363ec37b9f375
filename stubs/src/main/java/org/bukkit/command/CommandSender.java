// A stand-in of the Bukkit server for running the plugin here.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
