package de.renrelix.FFA;

import com.mewin.WGRegionEvents.events.RegionLeaveEvent;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import de.renrelix.FFA.MySQL.MySQL;
import de.renrelix.Nick.Nick;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in as the example server does: loaded from plugin.yml into the stand-in server,
 * with MySQL pointed at the test database, which starts empty.
 */
abstract class ServerFixture {

	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		new File(folder, "FFA").mkdirs();
		Files.writeString(new File(folder, "FFA/config.yml").toPath(), "MySQL:\n  Database: ffatest\n");
		start(5);
		MySQL.connection.prepareStatement("DELETE FROM FFA").executeUpdate();
		MySQL.connection.prepareStatement("DELETE FROM Inventare").executeUpdate();
	}

	void start(int maxPlayers) throws Exception {
		server = new Server(folder, maxPlayers);
		server.loadPlugin();
	}

	void restart(int maxPlayers) throws Exception {
		stop();
		start(maxPlayers);
	}

	@AfterEach
	void stop() throws Exception {
		for (Player p : server.getOnlinePlayers()) {
			server.quit(p);
		}
		drain();
		server.disablePlugin();
		Nick.nickname.clear();
		Nick.nicktype.clear();
	}

	/** Joins, and lets the next tick and the async tasks run. */
	Player join(String name, String... permissions) throws Exception {
		Player p = server.join(name, permissions);
		tick(1);
		return p;
	}

	void command(Player p, String message) throws Exception {
		server.command(p, message);
		drain();
	}

	void tick(int ticks) throws Exception {
		for (int i = 0; i < ticks; i++) {
			server.getScheduler().tick();
		}
		drain();
	}

	/** Waits until the async tasks queued so far have run, as they run one after another. */
	void drain() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Bukkit.getScheduler().runTaskAsynchronously(FFA.plugin, done::countDown);
		done.await(10, TimeUnit.SECONDS);
	}

	<T extends Event> T call(T event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	void enterGame(Player p) {
		call(new RegionLeaveEvent(new ProtectedRegion("spawn"), p));
	}

	static String last(Player p) {
		return p.getMessages().get(p.getMessages().size() - 1).replace(FFA.prefix, "");
	}

	static boolean got(Player p, String message) {
		return p.getMessages().contains(FFA.prefix + message);
	}

	static Team team(String name) {
		return Bukkit.getScoreboardManager().getMainScoreboard().getTeam(name);
	}

}
