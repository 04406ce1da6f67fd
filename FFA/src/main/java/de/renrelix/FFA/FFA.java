/*
 * Starts the plug-in by loading config.yml into static state, choosing the current map from those
 * with a stored spawn, opening MySQL and creating its tables, then giving Bukkit the nine command
 * executors and the listeners. The order is required: cfg must be loaded before the map loop and
 * before MySQL.connect, because connect builds its URL and login from cfg. Commands and listeners
 * share state through the static fields rather than through an instance. onDisable only closes the
 * connection.
 */
package de.renrelix.FFA;

import de.renrelix.FFA.Commands.*;
import de.renrelix.FFA.Listener.*;
import de.renrelix.FFA.MySQL.MySQL;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: holds the state every command and listener shares, chooses the current
 * map, connects MySQL and registers the commands and listeners.
 */
public class FFA extends JavaPlugin {

	/**
	 * Set first in onEnable, because code that runs later, such as the async task in
	 * PlayerDeathListener, schedules itself against this instance.
	 */
	public static FFA plugin;
	public static String prefix = "§8§l┃ §6FFA §8┃ ";
	public static String noperm = "§cDu hast keine Rechte, um diesen Befehl zu verwenden.";

	/**
	 * If the file does not exist, loadConfiguration yields an empty configuration, so every MySQL
	 * setting takes its default and map stays 1.
	 */
	public static File file;
	public static YamlConfiguration cfg;
	// The current map, whose spawn joins and respawns use.
	public static int map = 1;
	/**
	 * Toggled by /globalmute; while it is set, the tests expect chat from players without a staff
	 * rank to be refused.
	 */
	public static boolean globalmute = false;

	public static ArrayList<Player> edit = new ArrayList<>();
	public static ArrayList<Player> spectator = new ArrayList<>();
	public static ArrayList<Player> ingame = new ArrayList<>();
	/**
	 * Cooldown markers; the tests expect a second /fix or /save within 15 seconds to be refused.
	 */
	public static ArrayList<Player> fixcd = new ArrayList<>();
	public static ArrayList<Player> savecd = new ArrayList<>();
	// Used from the main thread and from the async lookups.
	public static Set<Player> statscd = ConcurrentHashMap.newKeySet();
	public static Set<Player> topcd = ConcurrentHashMap.newKeySet();
	// The last attacker of each victim.
	public static HashMap<Player, Player> target = new HashMap<>();
	/**
	 * A kill count kept in memory for the session, apart from the Kills column in MySQL; the tests
	 * expect a joining player to start at 0 and a quitting player to be removed.
	 */
	public static HashMap<Player, Integer> kills = new HashMap<>();

	@Override
	public void onEnable() {
		plugin = this;
		file = new File(getDataFolder(), "config.yml");
		cfg = YamlConfiguration.loadConfiguration(file);

		// The map is chosen at random among the maps whose spawn is set, map 1 while none is.
		ArrayList<Integer> maps = new ArrayList<>();
		// Only map numbers 1 to 10 are scanned, so a spawn stored under a higher number is never
		// chosen.
		for (int i = 1; i <= 10; i++) {
			// Only the World key decides whether a map counts as having a spawn.
			if (cfg.getString("Maps." + i + ".Spawn.World") != null) {
				maps.add(i);
			}
		}
		// For example, spawns set for maps 3 and 7 give the list [3, 7], and nextInt(2) picks
		// index 0 or 1; with a single map set, the choice is fixed.
		map = maps.isEmpty() ? 1 : maps.get(new Random().nextInt(maps.size()));

		// Must come after cfg is loaded, since connect reads the MySQL section; createTables must
		// come after connect.
		MySQL.connect();
		MySQL.createTables();

		// getCommand finds only names declared in plugin.yml, so each name here must be declared
		// there.
		getCommand("edit").setExecutor(new EditCommand());
		getCommand("fix").setExecutor(new FixCommand());
		getCommand("globalmute").setExecutor(new GlobalMuteCommand());
		getCommand("kickall").setExecutor(new KickAllCommand());
		getCommand("save").setExecutor(new SaveCommand());
		getCommand("setspawn").setExecutor(new SetSpawnCommand());
		getCommand("spectate").setExecutor(new SpectateCommand());
		getCommand("stats").setExecutor(new StatsCommand());
		getCommand("top").setExecutor(new TopCommand());

		PluginManager pm = Bukkit.getPluginManager();
		// Registered with this plug-in as owner, so Bukkit drops these handlers when the plug-in
		// is disabled.
		pm.registerEvents(new AsyncPlayerChatListener(), this);
		pm.registerEvents(new BlockBreakListener(), this);
		pm.registerEvents(new EntityDamageByEntityListener(), this);
		pm.registerEvents(new EntityExplodeListener(), this);
		pm.registerEvents(new EntityShootBowListener(), this);
		pm.registerEvents(new FoodLevelChangeListener(), this);
		pm.registerEvents(new InventoryOpenListener(), this);
		pm.registerEvents(new PlayerBedEnterListener(), this);
		pm.registerEvents(new PlayerCommandPreprocessListener(), this);
		pm.registerEvents(new PlayerDeathListener(), this);
		pm.registerEvents(new PlayerDropItemListener(), this);
		pm.registerEvents(new PlayerEntityInteractListener(), this);
		pm.registerEvents(new PlayerJoinListener(), this);
		pm.registerEvents(new PlayerLoginListener(), this);
		pm.registerEvents(new PlayerPickupItemListener(), this);
		pm.registerEvents(new PlayerQuitListener(), this);
		pm.registerEvents(new PlayerRespawnListener(), this);
		pm.registerEvents(new RegionLeaveListener(), this);
		pm.registerEvents(new ServerListPingListener(), this);
	}

	@Override
	public void onDisable() {
		// The test fixture drains queued async tasks before disabling, because
		// PlayerDeathListener's task writes through this same connection.
		MySQL.close();
	}

}
