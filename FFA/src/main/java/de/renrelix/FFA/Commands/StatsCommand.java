/*
 * Shows kills, deaths, K/D and rank for the sender or for a named player, with a per-player
 * cooldown shared through FFA.statscd. The command thread only checks the sender and claims the
 * cooldown slot. The database reads and messages run in an async task, and that task schedules a
 * synchronous task that frees the slot after 100 ticks, which is five seconds at 20 ticks per
 * second and matches the refusal text. With no argument the sender's own stats are read; with one
 * argument the code looks for an online player by exact name, or else reads the database row for
 * that name.
 */
package de.renrelix.FFA.Commands;

import de.renrelix.FFA.FFA;
import de.renrelix.FFA.MySQL.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Console and command blocks are refused here, since the cast below needs a Player.
		if (!(sender instanceof Player)) {
			sender.sendMessage(FFA.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
			return true;
		}
		Player p = (Player) sender;
		// A player in statscd is refused until their entry is removed 100 ticks after their last
		// lookup. The entry is made here, so a repeat while the lookup still runs is refused too.
		if (FFA.statscd.add(p)) {
			Bukkit.getScheduler().runTaskAsynchronously(FFA.plugin, new Runnable() {
				public void run() {
					if (args.length == 0) {
						p.sendMessage(FFA.prefix + "§8§m--------------------§r§8┃ §6Stats §8§m┃---------------------");
						p.sendMessage(FFA.prefix + "§3Spieler §8» §e" + p.getName());
						p.sendMessage(FFA.prefix + "§3Rang §8» §e#" + MySQL.getRank(p));
						p.sendMessage(FFA.prefix + "§3Kills §8» §e" + MySQL.getKills(p));
						p.sendMessage(FFA.prefix + "§3Tode §8» §e" + MySQL.getDeaths(p));
						p.sendMessage(FFA.prefix + "§3K/D §8» §e" + MySQL.getKD(p));
						p.sendMessage(FFA.prefix + "§8§m-----------------------------------------------");
						Bukkit.getScheduler().scheduleSyncDelayedTask(FFA.plugin, new Runnable() {
							public void run() {
								FFA.statscd.remove(p);
							}
						}, 100L);
					} else if (args.length == 1) {
						String name = args[0];
						// getPlayerExact matches the full name only, so a partial name such as
						// "Ste" for an online "Steve" falls through to the database lookup below.
						Player player = Bukkit.getServer().getPlayerExact(name);
						if (player != null) {
							p.sendMessage(FFA.prefix + "§8§m--------------------§r§8┃ §6Stats §8§m┃---------------------");
							p.sendMessage(FFA.prefix + "§3Spieler §8» §e" + player.getName());
							p.sendMessage(FFA.prefix + "§3Rang §8» §e#" + MySQL.getRank(player));
							p.sendMessage(FFA.prefix + "§3Kills §8» §e" + MySQL.getKills(player));
							p.sendMessage(FFA.prefix + "§3Tode §8» §e" + MySQL.getDeaths(player));
							p.sendMessage(FFA.prefix + "§3K/D §8» §e" + MySQL.getKD(player));
							p.sendMessage(FFA.prefix + "§8§m-----------------------------------------------");
							Bukkit.getScheduler().scheduleSyncDelayedTask(FFA.plugin, new Runnable() {
								public void run() {
									FFA.statscd.remove(p);
								}
							}, 100L);
						} else {
							// A player who is not online is read by the typed name, and the header
							// shows the result of MySQL.getPlayer(name) rather than the raw
							// argument.
							if (MySQL.isUserExisting(name)) {
								p.sendMessage(FFA.prefix + "§8§m--------------------§r§8┃ §6Stats §8§m┃---------------------");
								p.sendMessage(FFA.prefix + "§3Spieler §8» §e" + MySQL.getPlayer(name));
								p.sendMessage(FFA.prefix + "§3Rang §8» §e#" + MySQL.getRank(name));
								p.sendMessage(FFA.prefix + "§3Kills §8» §e" + MySQL.getKills(name));
								p.sendMessage(FFA.prefix + "§3Tode §8» §e" + MySQL.getDeaths(name));
								p.sendMessage(FFA.prefix + "§3K/D §8» §e" + MySQL.getKD(name));
								p.sendMessage(FFA.prefix + "§8§m-----------------------------------------------");
								Bukkit.getScheduler().scheduleSyncDelayedTask(FFA.plugin, new Runnable() {
									public void run() {
										FFA.statscd.remove(p);
									}
								}, 100L);
							} else {
								p.sendMessage(FFA.prefix + "§cDer Spieler §e" + name + " §cist nicht in der Datenbank registriert.");
								// A miss keeps the cooldown, so repeated lookups of unknown
								// names are throttled too.
								Bukkit.getScheduler().scheduleSyncDelayedTask(FFA.plugin, new Runnable() {
									public void run() {
										FFA.statscd.remove(p);
									}
								}, 100L);
							}
						}
					} else {
						// Wrong usage frees the slot at once, so a mistyped command costs no
						// cooldown.
						FFA.statscd.remove(p);
						p.sendMessage(FFA.prefix + "§cDieser Befehl existiert nicht.");
					}
				}
			});
		} else {
			// Reached when add found the player already in statscd.
			p.sendMessage(FFA.prefix + "§cDu darfst diesen Befehl nur alle §e5 §cSekunden ausführen.");
		}
		// Every branch returns true, so Bukkit never prints the command's usage text.
		return true;
	}

}
