/*
 * Cleans up after a departing player. It hides the quit broadcast and removes the player from the
 * shared per-player collections in FFA. These cover the ingame set, targets, kills, editing,
 * spectating and the command cooldowns. It then takes the player out of every rank team on the
 * main scoreboard. Any of the eight teams that does not exist yet is created first, with the same
 * name and colour prefix the rest of the plugin expects.
 */
package de.renrelix.FFA.Listener;

import de.renrelix.FFA.FFA;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PlayerQuitListener implements Listener{
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		// A null quit message stops the server from broadcasting the usual leave line.
		e.setQuitMessage(null);
		// Removing the player from each shared collection means a later join starts with no
		// leftover kill count, target, cooldown or ingame flag.
		FFA.ingame.remove(p);
		FFA.target.remove(p);
		FFA.kills.remove(p);
		FFA.edit.remove(p);
		FFA.statscd.remove(p);
		FFA.topcd.remove(p);
		FFA.fixcd.remove(p);
		FFA.savecd.remove(p);
		FFA.spectator.remove(p);
		
		// The main scoreboard is shared by all players, so the rank teams here are the same ones
		// the rest of the plugin assigns players to.
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
		
		Team spectator = board.getTeam("8-Spectator");
		Team spieler = board.getTeam("7-Spieler");
		Team premium = board.getTeam("6-Premium");
		Team youtuber = board.getTeam("5-YouTuber");
		Team builder = board.getTeam("4-Builder");
		Team moderator = board.getTeam("3-Moderator");
		Team srmoderator = board.getTeam("2-SrModerator");
		Team administrator = board.getTeam("1-Administrator");
		
		
		// Each missing team is registered with its name and prefix so that the removePlayer calls
		// below never run on null; an existing team is reused unchanged.
		if(spectator == null){
			spectator = board.registerNewTeam("8-Spectator");
			spectator.setPrefix("§8");
			// Only the spectator team lets its members see invisible teammates.
			spectator.setCanSeeFriendlyInvisibles(true);
		}
		if(spieler == null){
			spieler = board.registerNewTeam("7-Spieler");
			spieler.setPrefix("§9");
		}
		if(premium == null){
			premium = board.registerNewTeam("6-Premium");
			premium.setPrefix("§6");
		}
		if(youtuber == null){
			youtuber = board.registerNewTeam("5-YouTuber");
			youtuber.setPrefix("§5");
		}
		if(builder == null){
			builder = board.registerNewTeam("4-Builder");
			builder.setPrefix("§a");
		}
		if(moderator == null){
			moderator = board.registerNewTeam("3-Moderator");
			moderator.setPrefix("§c");
		}
		if(srmoderator == null){
			srmoderator = board.registerNewTeam("2-SrModerator");
			srmoderator.setPrefix("§c");
		}
		if(administrator == null){
			administrator = board.registerNewTeam("1-Administrator");
			administrator.setPrefix("§4");
		}
		
		// The player is removed from all eight teams because the handler does not track which one
		// they were in.
		spectator.removePlayer(p);
		spieler.removePlayer(p);
		premium.removePlayer(p);
		youtuber.removePlayer(p);
		builder.removePlayer(p);
		moderator.removePlayer(p);
		srmoderator.removePlayer(p);
		administrator.removePlayer(p);
	}

}
