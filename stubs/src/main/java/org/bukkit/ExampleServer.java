/*
 * Example that does the server's part, since no registry serves a Bukkit server: it makes the
 * stand-in server with plugins/ in the working folder, loads and enables the plug-in from plugin.yml,
 * ticks 20 times a second and delivers the lines typed on the console:
 *   join NAME [permission ...]   NAME /command [args]   NAME text   quit NAME
 * The one argument is the most players online (2 when left out).
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;

public class ExampleServer {

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server(new File("plugins"), args.length > 0 ? Integer.parseInt(args[0]) : 2);
		ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();
		main.submit(server::loadPlugin).get();
		main.scheduleAtFixedRate(server.getScheduler()::tick, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = console.readLine()) != null;) {
			String[] words = line.trim().split(" ", 2);
			try {
				main.submit(() -> handle(server, words)).get();
			} catch (ExecutionException e) {
				e.getCause().printStackTrace();
			}
		}
		// With the lines piped in, this gives their tasks a second to finish.
		Thread.sleep(1000);
		main.submit(server::disablePlugin).get();
		System.exit(0);
	}

	private static void handle(Server server, String[] words) {
		if (words.length < 2) {
			return;
		}
		if (words[0].equals("join")) {
			String[] join = words[1].split(" ");
			server.join(join[0], Arrays.copyOfRange(join, 1, join.length));
			return;
		}
		Player player = server.getPlayerExact(words[0].equals("quit") ? words[1] : words[0]);
		if (player == null) {
			System.out.println("No such player online.");
		} else if (words[0].equals("quit")) {
			server.quit(player);
		} else if (words[1].startsWith("/")) {
			server.command(player, words[1]);
		} else {
			server.chat(player, words[1]);
		}
	}

}
