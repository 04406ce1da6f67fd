/*
 * Kicks every online player who holds none of the four staff permissions and sends the same text
 * as a chat message to the staff who stay. Only senior moderators and administrators may run it,
 * and only without arguments.
 */
package de.renrelix.FFA.Commands;

import de.renrelix.FFA.FFA;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KickAllCommand implements CommandExecutor
{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if(!(sender instanceof Player))
		{
			sender.sendMessage(FFA.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
			return true;
		}

		Player p = (Player) sender;

		if(p.hasPermission("ffa.srmoderator") | p.hasPermission("ffa.administrator"))
		{
			if (args.length == 0)
			{
				// The sender is visited here too and, holding a staff rank, only receives the
				// notice.
				for (Player players : Bukkit.getOnlinePlayers())
				{
					// A player with at least one staff permission fails this test and passes the
					// one below, so each player is either kicked or notified, never both.
					if (!players.hasPermission("ffa.builder") && !players.hasPermission("ffa.moderator") && !players.hasPermission("ffa.srmoderator") && !players.hasPermission("ffa.administrator"))
					{
						players.kickPlayer("§8§l┃ §6NordArena §8┃ §cEs wurden alle Spieler vom Server gekickt.");
					}

					if(players.hasPermission("ffa.builder") | players.hasPermission("ffa.moderator") | players.hasPermission("ffa.srmoderator") | players.hasPermission("ffa.administrator"))
					{
						players.sendMessage("§8§l┃ §6NordArena §8┃ §cEs wurden alle Spieler vom Server gekickt.");
					}
				}

			} else
			{
				p.sendMessage(FFA.prefix + "§cDieser Befehl existiert nicht.");
			}
		}else
		{
			p.sendMessage(FFA.prefix + FFA.noperm);
		}

		return true;

	}

}
