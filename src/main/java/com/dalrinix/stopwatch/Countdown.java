/*
 * Counts down whole seconds on a thread the constructor starts, announcing the remaining time by
 * name to one command sender or, with no sender, to every online player.
 */
package com.dalrinix.stopwatch;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Countdown {/*command line countdown timer*/
	public CommandSender target;
	public String name;
	public int secondsLeft;
	public boolean global;
	
	public Countdown(int seconds, String cname) {
		this(seconds, cname, null); }

	public Countdown(int seconds, String cname, CommandSender target) {
		this.secondsLeft = seconds;
		this.name = cname;
		this.target = target;
		this.global = target == null;

		new Thread() {
			public void run() {
				while (secondsLeft > 0) {/*Every fifty seconds or less*/
					try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}
					secondsLeft--;
					// Zero is never announced; otherwise times fall on multiples of 50 from 250
					// up, 25 from 100, 10 from 50 and 5 from 10, so 120 seconds gives 100, 90, 80,
					// 70, 60, 50, 45 and so on down to 10.
					if ( secondsLeft == 0 ) {}
					else if (secondsLeft >= 500 ? secondsLeft % 50 != 0 : secondsLeft < 250 ? secondsLeft < 100 ? secondsLeft < 50 ? secondsLeft < 10 ? true : secondsLeft % 5 != 0 : secondsLeft % 10 != 0 : secondsLeft % 25 != 0 : secondsLeft % 50 != 0 ) {}
					else if (global) {for (Player player:StopWatch.instance.getServer().getOnlinePlayers()) player.sendMessage(name + " has " + secondsLeft + " seconds left." ); }
					else target.sendMessage(name + " has " + secondsLeft + " seconds left." );
				}
				// A countdown started with zero or fewer seconds skips the loop, so a targeted
				// sender gets this message at once.
				if (!global) { 
					target.sendMessage("Countdown complete!"); } }

			}.start(); }

}
