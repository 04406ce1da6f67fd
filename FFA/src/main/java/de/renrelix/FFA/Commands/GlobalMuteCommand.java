/*
 * Flips the shared FFA.globalmute flag for moderators, senior moderators and administrators. It
 * then tells every online staff member the new state, builders included. Any argument is rejected,
 * and non-players get an error.
 */
package de.renrelix.FFA.Commands;

import de.renrelix.FFA.FFA;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GlobalMuteCommand implements CommandExecutor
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

		// The single bar evaluates every check but gives the same result as ||, so any one of the
		// three ranks grants access.
		if(p.hasPermission("ffa.moderator") | p.hasPermission("ffa.srmoderator") | p.hasPermission("ffa.administrator"))
		{
			if (args.length == 0)
			{
				// A set flag is cleared and a cleared one is set, so two calls restore the
				// starting state.
				if(FFA.globalmute)
				{
					FFA.globalmute = false;

					for(Player players : Bukkit.getOnlinePlayers())
					{
						// Builders get the notice even though they cannot run the command
						// themselves.
						if(players.hasPermission("ffa.builder") | players.hasPermission("ffa.moderator") | players.hasPermission("ffa.srmoderator") | players.hasPermission("ffa.administrator"))
						{
							players.sendMessage(FFA.prefix + "§eDie Spieler können wieder schreiben.");
						}
					}

				}else
				{
					FFA.globalmute = true;

					for(Player players : Bukkit.getOnlinePlayers())
					{
						if(players.hasPermission("ffa.builder") | players.hasPermission("ffa.moderator") | players.hasPermission("ffa.srmoderator") | players.hasPermission("ffa.administrator"))
						{
							players.sendMessage(FFA.prefix + "§eDie Spieler können nun nicht mehr schreiben.");
						}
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
