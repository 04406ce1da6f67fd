/*
 * Stand-in for Bukkit's Server: one world, the online players and the one plug-in with its commands.
 * join, command, chat and quit deliver what a player does as the events a server fires.
 */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

	private final File pluginsFolder;
	private final int maxPlayers;
	private final World world = new World("world");
	private final List<Player> players = new CopyOnWriteArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final HelpMap helpMap = new HelpMap();
	private JavaPlugin plugin;

	public Server(File pluginsFolder, int maxPlayers) {
		this.pluginsFolder = pluginsFolder;
		this.maxPlayers = maxPlayers;
		Bukkit.setServer(this);
	}

	/** Loads the main class that plugin.yml on the class path names, with a data folder of the plug-in's name, and enables it. */
	public JavaPlugin loadPlugin() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		for (String name : description.getCommands().keySet()) {
			helpMap.addTopic(new HelpTopic("/" + name));
		}
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugin() {
		plugin.onDisable();
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Player getPlayerExact(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public HelpMap getHelpMap() {
		return helpMap;
	}

	/** A player logs in, refused when the server is full unless a listener allows it; returns the joined player or null. */
	public Player join(String name, String... permissions) {
		Player player = new Player(name, new Location(world, 0, 64, 0, 0, 0), permissions);
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		if (players.size() >= maxPlayers) {
			login.disallow(PlayerLoginEvent.Result.KICK_FULL, "The server is full.");
		}
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			System.out.println(name + " refused: " + login.getKickMessage());
			return null;
		}
		players.add(player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, name + " joined the game.");
		pluginManager.callEvent(join);
		print(join.getJoinMessage());
		return player;
	}

	/** A player types "/command args": the preprocess event, then the command unless it was cancelled. */
	public void command(Player player, String message) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			dispatchCommand(player, message.substring(1));
		}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** A player chats: returns the line in the event's format as printed, or null when cancelled. */
	public String chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return null;
		}
		String line = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
		System.out.println(line);
		return line;
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game.");
		pluginManager.callEvent(event);
		players.remove(player);
		print(event.getQuitMessage());
	}

	private static void print(String message) {
		if (message != null) {
			System.out.println(message);
		}
	}

}
