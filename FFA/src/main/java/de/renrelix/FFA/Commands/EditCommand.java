/*
 * Toggles whether the sender is in the shared FFA.edit collection. Only players with
 * ffa.administrator can use it, and any argument is rejected.
 */
package de.renrelix.FFA.Commands;

import de.renrelix.FFA.FFA;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EditCommand implements CommandExecutor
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

		if(p.hasPermission("ffa.administrator"))
		{
			if (args.length == 0)
			{
				// A second call with no arguments undoes the first, so one command both grants and
				// withdraws editing.
				if (!FFA.edit.contains(p))
				{
					FFA.edit.add(p);
					p.sendMessage(FFA.prefix + "§eDu kannst die Welt nun verändern.");
				} else
				{
					FFA.edit.remove(p);
					p.sendMessage(FFA.prefix + "§eDu kannst die Welt nicht mehr verändern.");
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
