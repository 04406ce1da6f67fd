package de.renrelix.FFA.Commands;

import de.renrelix.FFA.FFA;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor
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
				// The sender's current position becomes the spawn, stored as six keys under Spawn.
				// Yaw and pitch are floats widened to double.
				FFA.cfg.set("Spawn.World", p.getWorld().getName());
				FFA.cfg.set("Spawn.X", p.getLocation().getX());
				FFA.cfg.set("Spawn.Y", p.getLocation().getY());
				FFA.cfg.set("Spawn.Z", p.getLocation().getZ());
				FFA.cfg.set("Spawn.Yaw", (double) p.getLocation().getYaw());
				FFA.cfg.set("Spawn.Pitch", (double) p.getLocation().getPitch());

				// A failed write is only logged. The new values stay in the in-memory config, and
				// the player still gets the confirmation.
				try
				{
					FFA.cfg.save(FFA.file);
				} catch (IOException ex)
				{
					ex.printStackTrace();
				}

				p.sendMessage(FFA.prefix + "§3Du hast den Spawn gesetzt.");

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
