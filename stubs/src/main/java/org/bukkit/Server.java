// A stand-in of the Bukkit server for running the plugin here.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public interface Server {
	Collection<? extends Player> getOnlinePlayers();
}
