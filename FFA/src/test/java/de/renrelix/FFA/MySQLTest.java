/*
 * Checks the features backed by MySQL from end to end: saved inventories, /stats, /top, the rank
 * and K/D arithmetic, and the death flow in PlayerDeathListener. drain() follows any event that
 * queues async writes, so the database is up to date before it is read back.
 */
package de.renrelix.FFA;

import static org.junit.jupiter.api.Assertions.*;

import de.renrelix.FFA.MySQL.MySQL;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.junit.jupiter.api.Test;

class MySQLTest extends ServerFixture {

	@Test
	void aSavedInventoryReplacesTheKitOnTheNextJoin() throws Exception {
		Player alice = join("Alice");
		// Moves the sword from slot 0 to slot 5, so a restored inventory can be told apart from
		// the kit.
		alice.getInventory().setItem(5, alice.getInventory().getItem(0));
		alice.getInventory().setItem(0, null);
		command(alice, "/save x");
		assertEquals(CommandsTest.NONE, last(alice));
		command(alice, "/save");
		assertEquals("§eDu hast dein Inventar gespeichert.", last(alice));
		command(alice, "/save");
		assertEquals("§cDu darfst diesen Befehl nur alle §e15 §cSekunden ausführen.", last(alice));
		server.quit(alice);
		alice = join("Alice");
		// Right after the join the kit is in place; the saved layout replaces it one tick later.
		assertEquals(Material.IRON_SWORD, alice.getInventory().getItem(0).getType());
		tick(1);
		assertNull(alice.getInventory().getItem(0));
		assertEquals(Material.IRON_SWORD, alice.getInventory().getItem(5).getType());
		assertTrue(alice.getInventory().getItem(5).getItemMeta().spigot().isUnbreakable());
		enterGame(alice);
		command(alice, "/save");
		// Saving is refused once the player is in the game.
		assertEquals("§cDu darfst dein Inventar nur im §eSpawngebiet §cspeichern.", last(alice));
	}

	@Test
	void statsForSelfOnlineStoredAndUnknownNames() throws Exception {
		// Alice joins once so she has a row, then leaves; /stats still finds her by name.
		server.quit(join("Alice"));
		Player bob = join("Bob"), carl = join("Carl");
		command(bob, "/stats a b");
		assertEquals(CommandsTest.NONE, last(bob));
		command(bob, "/stats");
		// With no deaths, K/D is the kill count, here 0, shown as 0.0.
		assertTrue(got(bob, "§3Spieler §8» §eBob") && got(bob, "§3Rang §8» §e#1") && got(bob, "§3K/D §8» §e0.0"));
		command(bob, "/stats alice");
		// A second lookup within 5 seconds is refused; tick(100) waits out those 5 seconds.
		assertEquals("§cDu darfst diesen Befehl nur alle §e5 §cSekunden ausführen.", last(bob));
		tick(100);
		// The lowercase query answers with the stored spelling, Alice.
		command(bob, "/stats alice");
		assertTrue(got(bob, "§3Spieler §8» §eAlice"));
		// Carl has his own cooldown, independent of Bob's.
		command(carl, "/stats bob");
		assertTrue(got(carl, "§3Spieler §8» §eBob"));
		tick(100);
		command(bob, "/stats Nobody");
		assertEquals("§cDer Spieler §eNobody §cist nicht in der Datenbank registriert.", last(bob));
	}

	@Test
	void topListsTheMostKillsFirst() throws Exception {
		Player alice = join("Alice"), bob = join("Bob");
		MySQL.addKill(bob);
		MySQL.addKill(bob);
		MySQL.addKill(alice);
		command(alice, "/top x");
		assertEquals(CommandsTest.NONE, last(alice));
		command(alice, "/top");
		List<String> lines = alice.getMessages();
		int first = lines.indexOf(FFA.prefix + "§e#1 §8» §3Bob §8» §e2 §3Kills");
		assertEquals(FFA.prefix + "§e#2 §8» §3Alice §8» §e1 §3Kills", lines.get(first + 1));
		command(alice, "/top");
		assertEquals("§cDu darfst diesen Befehl nur alle §e5 §cSekunden ausführen.", last(alice));
	}

	@Test
	void rankSharesEqualKillsAndKdRoundsToTwoPlaces() throws Exception {
		Player alice = join("Alice"), bob = join("Bob"), carl = join("Carl");
		for (int i = 0; i < 3; i++) {
			MySQL.addKill(alice);
			MySQL.addDeath(bob);
		}
		MySQL.addKill(bob);
		MySQL.addKill(bob);
		MySQL.addKill(carl);
		MySQL.addKill(carl);
		// Alice has 3 kills and nobody has more, so she ranks 1; Bob and Carl each have 2, with
		// one row above them, so both rank 2.
		assertEquals(List.of(1, 2, 2), List.of(MySQL.getRank(alice), MySQL.getRank("bob"), MySQL.getRank(carl)));
		// Alice has 3 kills and 0 deaths, giving 3.0; Bob has 2 kills and 3 deaths, so round(200 /
		// 3 = 66.67) is 67, and 67 / 100 gives 0.67.
		assertEquals(List.of(3.0, 0.67), List.of(MySQL.getKD("Alice"), MySQL.getKD(bob)));
	}

	@Test
	void aDeathCountsForTheVictimAndItsLastAttacker() throws Exception {
		Player alice = join("Alice"), bob = join("Bob");
		enterGame(alice);
		enterGame(bob);
		call(new EntityDamageByEntityEvent(bob, alice));
		// Alice's death removes her from the game and gives Bob both a session kill and a stored
		// kill.
		call(new PlayerDeathEvent(alice));
		drain();
		assertFalse(FFA.ingame.contains(alice));
		assertEquals(1, FFA.kills.get(bob));
		command(bob, "/stats");
		assertTrue(got(bob, "§3Kills §8» §e1"));
		command(alice, "/stats");
		assertTrue(got(alice, "§3Tode §8» §e1"));
		// Bob has no recorded attacker, so only his deaths rise and nobody gains a kill.
		call(new PlayerDeathEvent(bob));
		drain();
		assertEquals(List.of(1, 1, 0), List.of(MySQL.getDeaths(bob), MySQL.getKills(bob), MySQL.getKills(alice)));
		command(bob, "/top");
		assertTrue(got(bob, "§e#1 §8» §3Bob §8» §e1 §3Kills"));
		// Alice is outside the game again after dying, so she may save.
		command(alice, "/save");
		assertEquals("§eDu hast dein Inventar gespeichert.", last(alice));
	}

}
