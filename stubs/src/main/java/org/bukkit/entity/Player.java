// A stand-in of the Bukkit server for running the plugin here.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
