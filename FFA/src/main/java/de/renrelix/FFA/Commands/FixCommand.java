/*
 * Refreshes a player's position and how every online player sees them, then puts the player on a
 * 15-second cooldown held in FFA.fixcd. The cooldown is checked before arguments, and players in
 * FFA.spectator are refused.
 */
package de.renrelix.FFA.Commands;

import de.renrelix.FFA.FFA;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FixCommand implements CommandExecutor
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

		if(!FFA.fixcd.contains(p))
		{
			if (args.length == 0)
			{
				if (!FFA.spectator.contains(p))
				{
					// Teleporting to the player's own current location leaves them where they are.
					p.teleport(p);

					for (Player players : Bukkit.getOnlinePlayers())
					{
						// Hiding and then showing the player again makes each online client drop
						// and re-add them.
						players.hidePlayer(p);
						players.showPlayer(p);
					}

					p.sendMessage(FFA.prefix + "§eDu wurdest gefixt.");
					FFA.fixcd.add(p);

					// 300 ticks is 15 seconds at Bukkit's 20 ticks per second, which matches the
					// cooldown message.
					Bukkit.getScheduler().scheduleSyncDelayedTask(FFA.plugin, new Runnable()
					{

						@Override
						public void run()
						{
							FFA.fixcd.remove(p);
						}
					}, 300L);


				} else
				{
					p.sendMessage(FFA.prefix + "§cDu darfst dich als §eSpectator §cnicht fixen.");
				}

			} else
			{
				p.sendMessage(FFA.prefix + "§cDieser Befehl existiert nicht.");
			}

		}else
		{
			p.sendMessage(FFA.prefix + "§cDu darfst diesen Befehl nur alle §e15 §cSekunden ausführen.");
		}

		return true;

	}

}
