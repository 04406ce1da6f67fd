/*
 * Lists the ten players with the most kills, read directly through MySQL.connection in an async
 * task. A five-second per-player cooldown is kept in FFA.topcd, as in the stats command. Any
 * argument is rejected and frees the slot at once. Otherwise a synchronous task frees the slot 100
 * ticks after the query finishes or fails.
 */
package de.renrelix.FFA.Commands;

import de.renrelix.FFA.FFA;
import de.renrelix.FFA.MySQL.MySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TopCommand implements CommandExecutor {

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(FFA.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
			return true;
		}
		Player p = (Player) sender;
		// The entry is made here, so a repeat while the query still runs is refused too.
		if (FFA.topcd.add(p)) {
			Bukkit.getScheduler().runTaskAsynchronously(FFA.plugin, new Runnable() {
				public void run() {
					if (args.length == 0) {
						// LIMIT 0, 10 takes the first ten rows of the kill-sorted table, and with
						// fewer rows only those are listed. Try-with-resources closes the
						// statement and the result set on every path, including failures.
						try (PreparedStatement ps = MySQL.connection.prepareStatement("SELECT * FROM FFA ORDER BY Kills DESC LIMIT 0, 10");
								ResultSet result = ps.executeQuery()) {
							// Rank counter for the listing: the first row prints as #1 and the
							// tenth as #10.
							int i = 1;
							p.sendMessage(FFA.prefix + "§8§m-------------------§r§8┃ §6Top 10 §8§m┃--------------------");
							while (result.next()) {
								String name = result.getString("Spielername");
								int kills = result.getInt("Kills");
								p.sendMessage(FFA.prefix + "§e#" + i + " §8» §3" + name + " §8» §e" + kills + " §3Kills");
								i++;
							}
							p.sendMessage(FFA.prefix + "§8§m-----------------------------------------------");
						} catch(Exception e) {
							e.printStackTrace();
							p.sendMessage(FFA.prefix + "§cDie Top 10 konnten nicht aus der Datenbank geladen werden.");
						}
						// This is reached even after a query failure, so errors still end the
						// cooldown.
						Bukkit.getScheduler().scheduleSyncDelayedTask(FFA.plugin, new Runnable() {
							public void run() {
								FFA.topcd.remove(p);
							}
						}, 100L);	
					} else {
						FFA.topcd.remove(p);
						p.sendMessage(FFA.prefix + "§cDieser Befehl existiert nicht.");
					}
				}
			});	
		} else {
			p.sendMessage(FFA.prefix + "§cDu darfst diesen Befehl nur alle §e5 §cSekunden ausführen.");
		}
		return true;
	}

}
