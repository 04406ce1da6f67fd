/*
 * Drives the listeners by firing events straight through the plugin manager, or through joins and
 * commands, then checks whether the event was cancelled, plus messages, teams, inventories and the
 * shared collections in FFA. enterGame fires a leave from a region named spawn, which puts the
 * player into FFA.ingame. The PvP tests need this before hits are allowed.
 */
package de.renrelix.FFA;

import static org.junit.jupiter.api.Assertions.*;

import com.mewin.WGRegionEvents.events.RegionLeaveEvent;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import de.renrelix.FFA.MySQL.MySQL;
import de.renrelix.Nick.Nick;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class ListenersTest extends ServerFixture {

	/**
	 * Sent one tick after the join, not during it.
	 */
	static final String WARNING = "§eTeams §csind §nnicht§r §cerlaubt und werden mit einem §eBan §cbestraft.";

	@Test
	void joinGivesRankKitAndStateAndStoresThePlayer() throws Exception {
		Player mod = join("Mod", "ffa.moderator");
		command(mod, "/spectate");
		// server.join skips the fixture's extra tick, so the delayed warning can be checked both
		// before and after tick(1).
		Player admin = server.join("Administratorin1", "ffa.administrator");
		// The list name is cut to 16 characters: the two-character colour code plus 14 letters
		// gives §4Administratori.
		assertEquals(List.of("§4Administratorin1", "§4Administratori"), List.of(admin.getDisplayName(), admin.getPlayerListName()));
		assertTrue(team("1-Administrator").hasEntry("Administratorin1"));
		PlayerInventory inv = admin.getInventory();
		// The sword is in slot 0 and the arrows in slot 7; armour index 3 holds the helmet.
		assertEquals(List.of(Material.IRON_SWORD, Material.ARROW, Material.IRON_HELMET), List.of(inv.getItem(0).getType(), inv.getItem(7).getType(), inv.getArmorContents()[3].getType()));
		assertEquals(0, FFA.kills.get(admin));
		// A moderator already spectating stays hidden from players who join later.
		assertFalse(admin.canSee(mod));
		assertFalse(got(admin, WARNING));
		tick(1);
		assertTrue(got(admin, WARNING));
		assertTrue(MySQL.isUserExisting("Administratorin1"));
	}

	@Test
	void aNickAppliesOneTickAfterJoin() throws Exception {
		Nick.nickname.put("Mod", "Nicky");
		Nick.nicktype.put("Mod", "Spieler");
		Player mod = server.join("Mod", "ffa.moderator");
		// Until the next tick, the rank's own colour and name remain.
		assertEquals("§cMod", mod.getDisplayName());
		tick(1);
		assertEquals(List.of("§9Nicky", "§9Nicky"), List.of(mod.getDisplayName(), mod.getPlayerListName()));
		assertTrue(team("7-Spieler").hasEntry("Nicky"));
		assertTrue(mod.getMessages().contains(Nick.prefix + "§3Du wirst als §9Nicky §3angezeigt."));
	}

	@Test
	void respawnLandsOnTheCurrentMapsSpawn() throws Exception {
		Player admin = join("Admin", "ffa.administrator");
		admin.teleport(new Location(admin.getWorld(), 5, 80, 5, 0, 0));
		command(admin, "/setspawn 1");
		admin.teleport(new Location(admin.getWorld(), 0, 64, 0, 0, 0));
		// The respawn point is map 1's stored spawn, so Y is 80 rather than the 64 where the admin
		// stood.
		assertEquals(80, call(new PlayerRespawnEvent(admin, admin.getLocation())).getRespawnLocation().getY());
	}

	@Test
	void leavingASpawnRegionMakesThePlayerVulnerable() throws Exception {
		Player bob = join("Bob");
		// Leaving SPAWN or wald keeps the player outside the game; leaving map1Spawn, like spawn
		// in enterGame, puts them in.
		call(new RegionLeaveEvent(new ProtectedRegion("SPAWN"), bob));
		call(new RegionLeaveEvent(new ProtectedRegion("wald"), bob));
		assertFalse(FFA.ingame.contains(bob));
		call(new RegionLeaveEvent(new ProtectedRegion("map1Spawn"), bob));
		assertTrue(FFA.ingame.contains(bob));
		assertEquals("§eDu bist nun verwundbar!", last(bob));
	}

	@Test
	void hitsAndShotsFollowThePvpRules() throws Exception {
		Player alice = join("Alice"), bob = join("Bob"), carl = join("Carl"), mod = join("Mod", "ffa.moderator");
		enterGame(alice);
		// Bob is not yet in the game, so his hit and his shot are both cancelled.
		assertTrue(call(new EntityDamageByEntityEvent(bob, alice)).isCancelled());
		assertTrue(call(new EntityShootBowEvent(bob)).isCancelled());
		enterGame(bob);
		assertFalse(call(new EntityDamageByEntityEvent(bob, alice)).isCancelled());
		// An allowed hit records Bob as Alice's last attacker, whom PlayerDeathListener later
		// credits with the kill.
		assertEquals(bob, FFA.target.get(alice));
		assertFalse(call(new EntityShootBowEvent(bob)).isCancelled());
		// For a projectile, the shooter is recorded as the attacker, not the arrow.
		assertFalse(call(new EntityDamageByEntityEvent(new Projectile(carl.getLocation(), carl), alice)).isCancelled());
		assertEquals(carl, FFA.target.get(alice));
		// A shot by an entity that is not a player is not cancelled.
		assertFalse(call(new EntityShootBowEvent(new Entity(carl.getLocation()))).isCancelled());
		enterGame(mod);
		command(mod, "/spectate");
		// A spectator's hit is cancelled and leaves the recorded attacker unchanged.
		assertTrue(call(new EntityDamageByEntityEvent(mod, alice)).isCancelled());
		assertTrue(call(new EntityShootBowEvent(mod)).isCancelled());
		assertEquals(carl, FFA.target.get(alice));
	}

	@Test
	void aRankedPlayerDisplacesALowerRankOnAFullServer() throws Exception {
		restart(2);
		join("Bob");
		Player pia = join("Pia", "ffa.premium");
		// Carl has no rank, so he is refused once the two-player limit is reached.
		assertEquals(FFA.prefix + "§cDer Server ist voll. Du benötigst einen höheren Rang, um ihn noch betreten zu können.", call(new PlayerLoginEvent(new Player("Carl", null))).getKickMessage());
		Player yara = join("Yara", "ffa.youtuber");
		// Yara's youtuber rank displaces Bob, the lowest rank online. Zoe then displaces Pia, and
		// a premium player finds nobody lower to displace.
		assertEquals(List.of(pia, yara), List.of(Bukkit.getOnlinePlayers()));
		Player zoe = join("Zoe", "ffa.youtuber");
		assertEquals(List.of(yara, zoe), List.of(Bukkit.getOnlinePlayers()));
		assertNull(server.join("Paul", "ffa.premium"));
	}

	@Test
	void pingShowsCountAndJoinOrFull() throws Exception {
		restart(2);
		join("Bob");
		// The MOTD shows online over max, and at the limit it changes colour and Join becomes
		// Full.
		assertEquals("§a■■■■■■■■■■■:§81/2 ➠ Join", call(new ServerListPingEvent("")).getMotd());
		join("Alice");
		assertEquals("§e■■■■■■■■■■■:§82/2 ➠ Full", call(new ServerListPingEvent("")).getMotd());
	}

	@Test
	void preprocessHidesPluginsAndUnknownCommands() throws Exception {
		Player bob = join("Bob");
		// /pl, and /PLUGINS with an argument, both answer with the version line instead of the
		// plug-in list.
		command(bob, "/pl");
		assertEquals("§3Version §e1.0 §3by §eexampledev§3.", last(bob));
		command(bob, "/PLUGINS all");
		assertEquals("§3Version §e1.0 §3by §eexampledev§3.", last(bob));
		// Other plug-ins' commands and unknown commands get the same reply, while /Fix still works
		// in any letter case.
		command(bob, "/ncp");
		assertEquals(CommandsTest.NONE, last(bob));
		command(bob, "/nothing");
		assertEquals(CommandsTest.NONE, last(bob));
		command(bob, "/Fix");
		assertEquals("§eDu wurdest gefixt.", last(bob));
	}

	@Test
	void quitLeavesEveryListAndTeamWithoutAMessage() throws Exception {
		Player admin = join("Admin", "ffa.administrator");
		command(admin, "/edit");
		command(admin, "/fix");
		enterGame(admin);
		// The quit message is cleared, and the player leaves edit, fixcd, ingame, kills and their
		// rank team.
		assertNull(call(new PlayerQuitEvent(admin, "Admin left the game.")).getQuitMessage());
		assertFalse(FFA.edit.contains(admin) || FFA.fixcd.contains(admin) || FFA.ingame.contains(admin) || FFA.kills.containsKey(admin));
		assertFalse(team("1-Administrator").hasEntry("Admin"));
	}

	@Test
	void worldProtections() throws Exception {
		Player bob = join("Bob");
		// The list is mutable because the explode listener is expected to empty it.
		List<Location> blocks = new ArrayList<>(List.of(bob.getLocation()));
		call(new EntityExplodeEvent(null, blocks));
		assertTrue(blocks.isEmpty());
		assertTrue(call(new FoodLevelChangeEvent(bob)).isCancelled());
		assertTrue(call(new PlayerBedEnterEvent(bob)).isCancelled());
		assertTrue(call(new PlayerDropItemEvent(bob)).isCancelled());
		Entity item = new Entity(bob.getLocation());
		// The pickup is cancelled and the item entity removed.
		assertTrue(call(new PlayerPickupItemEvent(bob, item)).isCancelled());
		assertFalse(item.isValid());
		// A 27-slot chest is blocked, while the player's own inventory still opens.
		assertTrue(call(new InventoryOpenEvent(bob, Bukkit.createInventory(null, 27))).isCancelled());
		assertFalse(call(new InventoryOpenEvent(bob, bob.getInventory())).isCancelled());
	}

}
