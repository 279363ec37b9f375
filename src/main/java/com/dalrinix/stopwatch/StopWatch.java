/*
 * Bukkit plugin that dispatches chat commands by name, keeping named stopwatches in one static map
 * and starting countdowns that are not stored anywhere. The watch commands look up the first
 * argument in the map, and only startwatch adds entries while only stopwatch removes them.
 * onEnable must run before a global countdown, since Countdown reaches the server through the
 * static instance set there.
 */
package com.dalrinix.stopwatch;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StopWatch extends JavaPlugin {

	private static Logger log;
	/**
	 * Keys are the exact name argument, so "Race" and "race" are separate watches.
	 */
	private final static HashMap<String,Watch> timers = new HashMap<String,Watch>();
	public static StopWatch instance;
	
	public void onEnable() {
		log = getLogger();
		log("Enabling StopWatch by Quill");
		instance = this;
	}
	
	public final static void log(String msg)
	{
		// Written at FINE level, which the default INFO logger level does not show.
		log.fine(msg);
	}

	/**
	 * Every known command returns true, even after a usage error, so Bukkit does not add its own
	 * usage message; only unknown command names return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		switch (cmd.getName()) {
			case "startwatch":
				if (args.length >= 1) {
					// A duplicate name is refused and the existing watch keeps its time.
					if (timers.containsKey(args[0])) {
						sender.sendMessage("A watch with this name has already been started!");
					} else {
						sender.sendMessage("The watch has started.");
						// Watch records its start time when constructed, so timing begins here.
						timers.put(args[0], new Watch());
					}
				} else {
	    			sender.sendMessage("You must have a name argument to run this command. (Usage: /startwatch name)");
				}
				return true;
			case "broadcastwatch":
				if (args.length >= 1) {
					if (timers.containsKey(args[0])) {
						// Broadcasting also pauses the watch; the printed time is where it paused.
						timers.get(args[0]).pause();
						
						for (Player player:getServer().getOnlinePlayers()) {
							// The watch is already paused, so each player sees the same elapsed
							// value.
							player.sendMessage("The watch " + args[0] + " is at " + timers.get(args[0]).elapsed() + " milliseconds.");
						}
					} else {
						sender.sendMessage("This watch does not exist!!");
					}
				} else {
	    			sender.sendMessage("You must have a name argument to run this command. (Usage: /broadcastwatch name)");
				}
				return true;
			case "checkwatch":
				if (args.length >= 1) {
					if (timers.containsKey(args[0])) {
						// A paused watch stays at the time it was paused at.
						sender.sendMessage("The watch is at " + timers.get(args[0]).elapsed() + " milliseconds.");
					} else {
						sender.sendMessage("This watch does not exist!!");
					}
				} else {
	    			sender.sendMessage("You must have a name argument to run this command. (Usage: /checkwatch name)");
				}
				return true;
			case "pausewatch":
				if (args.length >= 1) {
					if (timers.containsKey(args[0])) {
						// Pausing an already paused watch changes nothing, so repeating this
						// command reports the same time.
						timers.get(args[0]).pause();
						sender.sendMessage("The watch that has been paused and is at " + timers.get(args[0]).elapsed() + " milliseconds.");
					} else {
						sender.sendMessage("This watch does not exist!!");
					}
				} else {
	    			sender.sendMessage("You must have a name argument to run this command. (Usage: /pausewatch name)");
				}
				return true;
			case "continuewatch":
				if (args.length >= 1) {
					if (timers.containsKey(args[0])) {
						// Resuming a running watch changes nothing and just reports its current
						// time.
						timers.get(args[0]).resume();
						sender.sendMessage("The watch that has been continued and is at " + timers.get(args[0]).elapsed() + " milliseconds.");
					} else {
						sender.sendMessage("This watch does not exist!!");
					}
				} else {
	    			sender.sendMessage("You must have a name argument to run this command. (Usage: /continuewatch name)");
				}
				return true;
			case "stopwatch":
				if (args.length >= 1) {
					if (timers.containsKey(args[0])) {
						// The time is read before removal, after which the name can be started
						// again.
						sender.sendMessage("The watch stopped at " + timers.get(args[0]).elapsed() + " milliseconds.");
						timers.remove(args[0]);
					} else {
						sender.sendMessage("This watch does not exist!!");
					}
				} else {
	    			sender.sendMessage("You must have a name argument to run this command. (Usage: /stopwatch name)");
				}
				return true;
			case "countdown":
				if (args.length >= 2) {
					int seconds;
					// Zero and negative values parse without error and produce a countdown that
					// finishes at once.
					try {seconds = Integer.valueOf(args[1]);} catch (NumberFormatException e) {sender.sendMessage("The time must be a whole number of seconds. (Usage: /countdown name time)"); return true;}
					sender.sendMessage("The countdown has started.");
					new Countdown(seconds, args[0], sender);
				} else {
	    			sender.sendMessage("You must have a name and time argument to run this command. (Usage: /countdown name time)");
				}
				return true;
			case "gcountdown":
				if (args.length >= 2) {
					int seconds;
					try {seconds = Integer.valueOf(args[1]);} catch (NumberFormatException e) {sender.sendMessage("The time must be a whole number of seconds. (Usage: /gcountdown name time)"); return true;}
					// The announcement echoes the seconds as typed, so "007" prints 007 while the
					// countdown runs for 7.
					for (Player player:getServer().getOnlinePlayers()) player.sendMessage("A global countdown has started named " + args[0] + " for " + args[1] + " seconds.");
					// With no target the countdown is global, so it sends no completion message.
					new Countdown(seconds, args[0]);
				} else {
	    			sender.sendMessage("You must have a name and time argument to run this command. (Usage: /gcountdown name time)");
				}
				return true;
			default: return false; }		
	}
}
