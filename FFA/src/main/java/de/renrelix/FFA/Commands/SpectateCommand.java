/*
 * Toggles spectator mode for moderators, senior moderators and administrators, with FFA.spectator
 * as the record of who is spectating. Entering hides the player from all but other spectators and
 * moves them into the main scoreboard's 8-Spectator team. It also greys their tab-list name and
 * makes them an invisible, flying, non-colliding adventure-mode player. Leaving undoes this and
 * puts them into a rank team chosen from their display-name colour, with any nickname moved to the
 * team for its nick type.
 */
package de.renrelix.FFA.Commands;

import de.renrelix.FFA.FFA;
import de.renrelix.Nick.Nick;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class SpectateCommand implements CommandExecutor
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

		if(p.hasPermission("ffa.moderator") | p.hasPermission("ffa.srmoderator") | p.hasPermission("ffa.administrator"))
		{
			if (args.length == 0)
			{
				if (!FFA.spectator.contains(p))
				{
					FFA.spectator.add(p);

					// Hiding from everyone and then showing to each spectator leaves the player
					// visible only to spectators, and also lets them see the others.
					for(Player players : Bukkit.getOnlinePlayers())
					{
						players.hidePlayer(p);
					}

					for(Player players : FFA.spectator)
					{
						players.showPlayer(p);
						p.showPlayer(players);
					}

					Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();

					Team spectator = board.getTeam("8-Spectator");
					// Teams are created on demand with their prefix, so this works on a scoreboard
					// that lacks them.
					if(spectator == null)
					{
						spectator = board.registerNewTeam("8-Spectator");
						spectator.setPrefix("§8");
						spectator.setCanSeeFriendlyInvisibles(true);
					}

					spectator.addPlayer(p);

					// A nickname stored under the player's real name is added as a team entry too,
					// so the team covers it as well.
					if(Nick.nickname.get(p.getName()) != null)
					{
						spectator.addEntry(Nick.nickname.get(p.getName()));
					}

					String name = "§8" + ChatColor.stripColor(p.getDisplayName());
					// The tab-list name is cut to its first 16 characters, and the two-character
					// colour code counts toward them.
					if(name.length() > 16)
					{
						name = name.substring(0, 16);
					}
					p.setPlayerListName(name);

					p.setGameMode(GameMode.ADVENTURE);
					// Integer.MAX_VALUE ticks keeps the invisibility in place until it is removed
					// on leaving.
					p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0));

					p.setAllowFlight(true);
					p.setFlying(true);

					p.spigot().setCollidesWithEntities(false);

					p.sendMessage(FFA.prefix + "§eDu bist nun ein Spectator.");

				} else
				{
					FFA.spectator.remove(p);

					 Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();

					Team spectator = board.getTeam("8-Spectator");
					Team spieler = board.getTeam("7-Spieler");
					Team premium = board.getTeam("6-Premium");

					if(spectator == null)
					{
						spectator = board.registerNewTeam("8-Spectator");
						spectator.setPrefix("§8");
						spectator.setCanSeeFriendlyInvisibles(true);
					}

					if(spieler == null)
					{
						spieler = board.registerNewTeam("7-Spieler");
						spieler.setPrefix("§9");
					}
					
					if(premium == null)
					{
						premium = board.registerNewTeam("6-Premium");
						premium.setPrefix("§6");
					}

					spectator.removePlayer(p);
					
					if(Nick.nickname.get(p.getName()) != null)
					{
						// Only the nick types Spieler and Premium are handled, so any other type
						// leaves the nickname entry in the spectator team.
						if(Nick.nicktype.get(p.getName()).equalsIgnoreCase("Spieler"))
						{
							spectator.removeEntry(Nick.nickname.get(p.getName()));
							spieler.addEntry(Nick.nickname.get(p.getName()));
						}
						
						if(Nick.nicktype.get(p.getName()).equalsIgnoreCase("Premium"))
						{
							spectator.removeEntry(Nick.nickname.get(p.getName()));
							premium.addEntry(Nick.nickname.get(p.getName()));
						}
					}

					Team moderator = board.getTeam("3-Moderator");
					Team srmoderator = board.getTeam("2-SrModerator");
					Team administrator = board.getTeam("1-Administrator");

					if(moderator == null)
					{
						moderator = board.registerNewTeam("3-Moderator");
						moderator.setPrefix("§c");
					}

					if(srmoderator == null)
					{
						srmoderator = board.registerNewTeam("2-SrModerator");
						srmoderator.setPrefix("§c");
					}

					if(administrator == null)
					{
						administrator = board.registerNewTeam("1-Administrator");
						administrator.setPrefix("§4");
					}

					// The leading colour code decides the rank. §c with ffa.srmoderator goes to
					// 2-SrModerator, §c without it goes to 3-Moderator, §4 goes to
					// 1-Administrator, and any other colour joins no team here.
					if(p.getDisplayName().startsWith("§c")){
						if(!p.hasPermission("ffa.srmoderator")){
							moderator.addPlayer(p);
						}else{
							srmoderator.addPlayer(p);
						}
					}

					if(p.getDisplayName().startsWith("§4")){
						administrator.addPlayer(p);
					}

					String name = p.getDisplayName();
					if(name.length() > 16)
					{
						name = name.substring(0, 16);
					}
					p.setPlayerListName(name);
					
					p.setGameMode(GameMode.SURVIVAL);
					p.removePotionEffect(PotionEffectType.INVISIBILITY);

					// Showing the player to all and then hiding each spectator from them restores
					// two-way sight. The player already left FFA.spectator above, so they are not
					// hidden from themselves.
					for(Player players : Bukkit.getOnlinePlayers())
					{
						players.showPlayer(p);
					}

					for(Player players : FFA.spectator)
					{
						p.hidePlayer(players);
					}

					p.setAllowFlight(false);
					p.setFlying(false);

					p.spigot().setCollidesWithEntities(true);

					p.sendMessage(FFA.prefix + "§eDu bist kein Spectator mehr.");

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
