/*
 * Stores a player's current inventory in the database, at most once per 15 seconds through
 * FFA.savecd and only when the player is not in FFA.ingame. Serializer turns the inventory into a
 * string, and MySQL.registerInv and MySQL.setInv write it on a background task. The confirmation
 * and the cooldown happen at once on the main thread.
 */
package de.renrelix.FFA.Commands;

import de.renrelix.FFA.FFA;
import de.renrelix.FFA.MySQL.MySQL;
import de.renrelix.FFA.Serializer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SaveCommand implements CommandExecutor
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

		if (args.length == 0)
		{
			if (!FFA.savecd.contains(p))
			{
				// Players in FFA.ingame are refused before serialization and before the cooldown
				// starts, so a refused attempt costs no cooldown.
				if (FFA.ingame.contains(p))
				{
					p.sendMessage(FFA.prefix + "§cDu darfst dein Inventar nur im §eSpawngebiet §cspeichern.");
					return true;
				}

				// The inventory is read and serialized here on the main thread, at the moment the
				// command ran; only the database writes run async. registerInv always finishes before
				// setInv within this task.
				String inv = Serializer.InventoryToString(p.getInventory());
				Bukkit.getScheduler().runTaskAsynchronously(FFA.plugin, new Runnable()
				{

					public void run()
					{
						MySQL.registerInv(p);
						MySQL.setInv(p, inv);
					}
				});

				// The confirmation is sent without waiting for the async writes, so it does not
				// show that they succeeded.
				p.sendMessage(FFA.prefix + "§eDu hast dein Inventar gespeichert.");

				FFA.savecd.add(p);

				Bukkit.getScheduler().scheduleSyncDelayedTask(FFA.plugin, new Runnable()
				{

					@Override
					public void run()
					{
						FFA.savecd.remove(p);
					}
				}, 300L);

			} else
			{
				p.sendMessage(FFA.prefix + "§cDu darfst diesen Befehl nur alle §e15 §cSekunden ausführen.");
			}

		}else
		{
			p.sendMessage(FFA.prefix + "§cDieser Befehl existiert nicht.");
		}

		return true;

	}

}
