/*
 * Drives a StopWatch plugin through its commands and checks the replies. Each test enables the
 * plugin on a server whose two online players append their messages to lists, then runs commands
 * as a console sender whose messages land in another list. Countdown replies arrive after the
 * command returns, so those tests poll the lists instead of reading the last reply. One test
 * instead loads the plugin through ConsoleHost and reads its printed output.
 */
package com.dalrinix.stopwatch;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.ConsoleHost;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test enables its own StopWatch on a server with Alice and Bob online; watches are static,
 * so each test uses its own names.
 */
class StopWatchTest {
	/**
	 * Copy-on-write lists, because countdown messages are added from another thread while await
	 * reads the list on the test thread.
	 */
	final List<String> console = new CopyOnWriteArrayList<>();
	final List<String> alice = new CopyOnWriteArrayList<>();
	final List<String> bob = new CopyOnWriteArrayList<>();
	final StopWatch plugin = new StopWatch();

	@BeforeEach
	void enable() {
		// Each Player is a lambda over sendMessage, so every message it receives is appended to
		// its own list.
		Player a = alice::add, b = bob::add;
		plugin.setServer(() -> List.of(a, b));
		plugin.onEnable();
	}

	/** Runs a command as the console and returns the console's last message. */
	String run(String line) {
		String[] words = line.split(" ");
		// The first word becomes both command name and label, and the rest become the arguments:
		// "countdown egg 11" gives label countdown and args [egg, 11]. The assertion fails if
		// onCommand returns false.
		assertTrue(plugin.onCommand(console::add, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length)));
		// Gives null when the console has received nothing yet.
		return console.isEmpty() ? null : console.get(console.size() - 1);
	}

	static long millis(String message) {
		// Keeps only the digits, so "The watch is at 42 milliseconds." gives 42, but any other
		// digit in the message would be joined in.
		return Long.parseLong(message.replaceAll("\\D", ""));
	}

	static void await(List<String> messages, String message) throws InterruptedException {
		// Polls every 100 ms for at most 50 tries, about five seconds, before failing with the
		// list's contents.
		for (int i = 0; i < 50 && !messages.contains(message); i++) Thread.sleep(100);
		assertTrue(messages.contains(message), messages + " lacks " + message);
	}

	@Test
	void hostLoadsPluginFromPluginYml() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new ConsoleHost(new PrintStream(out, true)).run("/startwatch hosted");
		assertEquals("The watch has started.", out.toString().trim());
	}

	@Test
	void startwatchRefusesSecondStartAndNoName() {
		assertEquals("The watch has started.", run("startwatch first"));
		assertEquals("A watch with this name has already been started!", run("startwatch first"));
		assertEquals("You must have a name argument to run this command. (Usage: /startwatch name)", run("startwatch"));
	}

	@Test
	void checkwatchTellsTimeOrUnknownName() {
		assertEquals("This watch does not exist!!", run("checkwatch nosuch"));
		run("startwatch checked");
		String message = run("checkwatch checked");
		assertTrue(message.matches("The watch is at \\d+ milliseconds\\.") && millis(message) < 1000, message);
	}

	@Test
	void timePausedDoesNotCount() throws InterruptedException {
		run("startwatch paused");
		long pausedAt = millis(run("pausewatch paused"));
		Thread.sleep(1500);
		assertEquals(pausedAt, millis(run("checkwatch paused")));
		String message = run("continuewatch paused");
		// A value under 1000 ms after the 1.5-second sleep shows that the paused interval was not
		// added.
		assertTrue(message.startsWith("The watch that has been continued and is at ") && millis(message) < 1000, message);
	}

	@Test
	void stopwatchFreesTheName() {
		run("startwatch stopped");
		assertTrue(run("stopwatch stopped").startsWith("The watch stopped at "));
		assertEquals("The watch has started.", run("startwatch stopped"));
	}

	@Test
	void broadcastwatchTellsEveryPlayer() {
		run("startwatch shout");
		run("broadcastwatch shout");
		for (List<String> player : List.of(alice, bob)) {
			assertEquals(1, player.size());
			assertTrue(player.get(0).matches("The watch shout is at \\d+ milliseconds\\."), player.get(0));
		}
	}

	@Test
	void countdownIsToldToItsSenderAlone() throws InterruptedException {
		assertEquals("The countdown has started.", run("countdown egg 11"));
		run("countdown done 0");
		await(console, "Countdown complete!");
		// egg, started with 11 seconds, must report 10 seconds left within await's five-second
		// limit.
		await(console, "egg has 10 seconds left.");
		assertFalse((alice.toString() + bob).contains("egg"), alice + " " + bob);
	}

	@Test
	void gcountdownTellsEveryPlayer() throws InterruptedException {
		run("gcountdown race 11");
		for (List<String> player : List.of(alice, bob)) {
			assertEquals("A global countdown has started named race for 11 seconds.", player.get(0));
			await(player, "race has 10 seconds left.");
		}
		assertEquals("You must have a name and time argument to run this command. (Usage: /gcountdown name time)", run("gcountdown race"));
	}
}
