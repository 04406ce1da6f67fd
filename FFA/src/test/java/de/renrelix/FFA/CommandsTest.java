/*
 * Tests the commands through the fixture's server. Each test joins players with chosen
 * permissions, sends commands as chat, and checks the latest message, the scoreboard teams, the
 * config file or the online list. last() strips the prefix before comparing, so the expected
 * strings here leave it out unless they are compared in full.
 */
package de.renrelix.FFA;

import static org.junit.jupiter.api.Assertions.*;

import de.renrelix.FFA.MySQL.MySQL;
import de.renrelix.Nick.Nick;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerFixture {

	/**
	 * The reply to a wrong number of arguments; other tests expect the same text for unknown and
	 * hidden commands.
	 */
	static final String NONE = "§cDieser Befehl existiert nicht.";

	@Test
	void startRegistersEveryCommandThatRefusesTheConsole() throws Exception {
		// The fresh config has no Maps section, so onEnable falls back to map 1.
		assertEquals(1, FFA.map);
		// Checks through JDBC metadata that createTables ran against the test database.
		assertTrue(MySQL.connection.getMetaData().getTables(null, null, "Inventare", null).next());
		List<String> answers = new ArrayList<>();
		// Sends every command declared in plugin.yml with the console as sender; each must answer
		// once with the players-only message.
		for (String name : FFA.plugin.getDescription().getCommands().keySet()) {
			server.dispatchCommand(answers::add, name);
		}
		// Nine matches the nine setExecutor calls in onEnable.
		assertEquals(9, answers.size());
		assertTrue(answers.stream().allMatch((FFA.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.")::equals));
	}

	@Test
	void setSpawnStoresTheMapThatJoinsUseAfterARestart() throws Exception {
		Player admin = join("Admin", "ffa.administrator");
		admin.teleport(new Location(admin.getWorld(), 10.5, 70, -3, 90, 10));
		// The spawn is taken from the admin's current position, including yaw 90 and pitch 10.
		command(admin, "/setspawn 3");
		assertEquals("§3Du hast den Spawn für die Map §e3 §3gesetzt.", last(admin));
		assertTrue(Files.readString(FFA.file.toPath()).contains("X: 10.5"));
		// With only map 3 set, the random choice in onEnable has one candidate, so the map is
		// always 3.
		restart(5);
		assertEquals(3, FFA.map);
		Location spawn = join("Bob").getLocation();
		assertEquals(List.of("world", 10.5, 70.0, -3.0, 90f, 10f), List.of(spawn.getWorld().getName(), spawn.getX(), spawn.getY(), spawn.getZ(), spawn.getYaw(), spawn.getPitch()));
	}

	@Test
	void setSpawnRefusesOtherArgumentsAndPlayers() throws Exception {
		Player admin = join("Admin", "ffa.administrator"), bob = join("Bob");
		int messages = admin.getMessages().size();
		// Map 11 lies outside the 1 to 10 range that onEnable scans, and the command gives no
		// reply at all.
		command(admin, "/setspawn 11");
		assertEquals(messages, admin.getMessages().size());
		command(admin, "/setspawn 1 2");
		assertEquals(NONE, last(admin));
		command(admin, "/setspawn");
		assertEquals(NONE, last(admin));
		command(bob, "/setspawn 1");
		assertEquals(FFA.noperm, last(bob));
		// None of the refused calls wrote a Maps section.
		assertNull(FFA.cfg.getString("Maps"));
	}

	@Test
	void fixHasACooldownAndRefusesSpectators() throws Exception {
		Player bob = join("Bob"), mod = join("Mod", "ffa.moderator");
		command(bob, "/fix");
		assertEquals("§eDu wurdest gefixt.", last(bob));
		command(bob, "/fix");
		assertEquals("§cDu darfst diesen Befehl nur alle §e15 §cSekunden ausführen.", last(bob));
		// 300 ticks are 15 seconds at 20 ticks per second, which is enough for the cooldown to end
		// before the argument check is reached.
		tick(300);
		command(bob, "/fix now");
		assertEquals(NONE, last(bob));
		command(mod, "/spectate");
		command(mod, "/fix");
		assertEquals("§cDu darfst dich als §eSpectator §cnicht fixen.", last(mod));
	}

	@Test
	void spectateHidesAModeratorAndBringsThemBack() throws Exception {
		Player bob = join("Bob"), mod = join("Mod", "ffa.moderator");
		command(mod, "/spectate");
		assertFalse(bob.canSee(mod));
		// Spectating sets adventure mode, flight, no collisions, one potion effect and a gray list
		// name; a second /spectate reverses each of these.
		assertEquals(List.of(GameMode.ADVENTURE, true, false, 1, "§8Mod"), List.of(mod.getGameMode(), mod.isFlying(), mod.spigot().getCollidesWithEntities(), mod.getActivePotionEffects().size(), mod.getPlayerListName()));
		assertTrue(team("8-Spectator").hasEntry("Mod"));
		command(mod, "/spectate");
		assertTrue(bob.canSee(mod));
		assertEquals(List.of(GameMode.SURVIVAL, false, true, 0, "§cMod"), List.of(mod.getGameMode(), mod.isFlying(), mod.spigot().getCollidesWithEntities(), mod.getActivePotionEffects().size(), mod.getPlayerListName()));
		assertTrue(team("3-Moderator").hasEntry("Mod"));
		command(bob, "/spectate");
		assertEquals(FFA.noperm, last(bob));
	}

	@Test
	void spectateMovesANickedModeratorsNick() throws Exception {
		// Nick maps a real name to a nick and a nick type; the teams then hold the nick, not the
		// real name.
		Nick.nickname.put("Mod", "Nicky");
		Nick.nicktype.put("Mod", "Spieler");
		Player mod = join("Mod", "ffa.moderator");
		command(mod, "/spectate");
		assertTrue(team("8-Spectator").hasEntry("Nicky"));
		assertFalse(team("7-Spieler").hasEntry("Nicky"));
		command(mod, "/spectate");
		assertTrue(team("7-Spieler").hasEntry("Nicky"));
		assertFalse(team("8-Spectator").hasEntry("Nicky"));
	}

	@Test
	void onlyPlayersInEditBreakBlocksOrUseEntities() throws Exception {
		Player admin = join("Admin", "ffa.administrator"), bob = join("Bob");
		// Block breaking stays cancelled until the admin switches edit on.
		assertTrue(call(new BlockBreakEvent(admin)).isCancelled());
		command(admin, "/edit");
		assertEquals("§eDu kannst die Welt nun verändern.", last(admin));
		assertFalse(call(new BlockBreakEvent(admin)).isCancelled());
		assertFalse(call(new PlayerInteractEntityEvent(admin)).isCancelled());
		command(admin, "/edit");
		assertTrue(call(new PlayerInteractEntityEvent(admin)).isCancelled());
		command(bob, "/edit");
		assertEquals(FFA.noperm, last(bob));
	}

	@Test
	void chatShowsTheRank() throws Exception {
		assertEquals("§8§l┃ §9Spieler §8┃ §9Bob §8» §fhello", server.chat(join("Bob"), "hello"));
		// For premium, &c stays literal; for srmoderator it becomes a colour code, and % turns
		// into Prozent.
		assertEquals("§8§l┃ §6Premium §8┃ §6Pia §8» §f&chi", server.chat(join("Pia", "ffa.premium"), "&chi"));
		assertEquals("§8§l┃ §cSrModerator §8┃ §cSam §8» §f§chi 5Prozent", server.chat(join("Sam", "ffa.srmoderator"), "&chi 5%"));
	}

	@Test
	void globalMuteSilencesOrdinaryPlayers() throws Exception {
		Player mod = join("Mod", "ffa.moderator"), bob = join("Bob"), ben = join("Ben", "ffa.builder");
		command(bob, "/globalmute");
		assertEquals(FFA.noperm, last(bob));
		command(mod, "/globalmute");
		// Ben, with the builder rank, still gets the announcement and may chat during the mute.
		assertEquals("§eDie Spieler können nun nicht mehr schreiben.", last(ben));
		assertNull(server.chat(bob, "hi"));
		assertEquals("§cDu darfst momentan nicht schreiben.", last(bob));
		assertNotNull(server.chat(ben, "hi"));
		command(mod, "/globalmute");
		assertNotNull(server.chat(bob, "hi"));
	}

	@Test
	void kickAllKicksPlayersWithoutAStaffRank() throws Exception {
		Player sam = join("Sam", "ffa.srmoderator"), ben = join("Ben", "ffa.builder"), mod = join("Mod", "ffa.moderator");
		join("Bob");
		join("Pia", "ffa.premium");
		command(mod, "/kickall");
		assertEquals(FFA.noperm, last(mod));
		command(sam, "/kickall");
		// Sam, Ben and Mod stay online while Bob and Pia are kicked; a plain moderator may not use
		// kickall.
		assertEquals(List.of(sam, ben, mod), List.of(Bukkit.getOnlinePlayers()));
		assertEquals("§8§l┃ §6NordArena §8┃ §cEs wurden alle Spieler vom Server gekickt.", ben.getMessages().get(ben.getMessages().size() - 1));
	}

}
