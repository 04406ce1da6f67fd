/*
 * Decides who may join when the server is full by rank permissions, which run from premium up
 * through youtuber, builder, moderator and srmoderator to administrator. A ranked joiner pushes
 * out one online player of a lower rank, lowest rank first, and the login is then allowed. A
 * joiner who finds nobody to push out, or who holds no rank, is refused with a full-server
 * message. Below the player limit the handler changes nothing.
 */
package de.renrelix.FFA.Listener;

import de.renrelix.FFA.FFA;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener{
	
	/**
	 * Runs once per login attempt; a kick followed by allow() is the only way this handler lets a
	 * full server take one more player.
	 */
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e){
		Player p = e.getPlayer();
		// The same count test as the server-list ping; below the limit none of the blocks run and
		// the login result stays as it was.
		if(Bukkit.getOnlinePlayers().length >= Bukkit.getMaxPlayers()){
			// A premium joiner may only push out players holding none of the six rank permissions.
			if(p.hasPermission("ffa.premium")){
				for(Player players : Bukkit.getOnlinePlayers()){
					// This six-permission test recurs as the first loop of every rank block, so
					// unranked players are always the first to be kicked.
					if((!players.hasPermission("ffa.premium")) && (!players.hasPermission("ffa.youtuber")) && (!players.hasPermission("ffa.builder")) &&
							(!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						// Only one online player is kicked per login, because return follows the
						// first kick; allow() then lets the login proceed although the count was
						// at the limit.
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				// No return follows this refusal, so a joiner who also holds a later rank
				// permission goes on into that block, which may still kick someone and allow the
				// login.
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDer Server ist voll.");
			}
			// Each higher rank block repeats the lower tiers' loops in the same order and adds one
			// more tier, so the lowest-ranked candidate goes first.
			if(p.hasPermission("ffa.youtuber")){
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.premium")) && (!players.hasPermission("ffa.youtuber")) && (!players.hasPermission("ffa.builder")) &&
							(!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				// After the first loop found nobody unranked, the players lacking youtuber and
				// every higher rank are the premium-only ones. Example: 20 of 20 online, all
				// premium except one unranked player; the first loop kicks the unranked player and
				// this loop never runs.
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.youtuber")) && (!players.hasPermission("ffa.builder")) &&
							(!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDer Server ist voll.");
			}
			// A builder can push out unranked, premium-only and youtuber-level players, tried in
			// that order.
			if(p.hasPermission("ffa.builder")){
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.premium")) && (!players.hasPermission("ffa.youtuber")) && (!players.hasPermission("ffa.builder")) &&
							(!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.youtuber")) && (!players.hasPermission("ffa.builder")) &&
							(!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				// Dropping the youtuber test from the condition lets this last loop also match
				// youtuber-level players.
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.builder")) && (!players.hasPermission("ffa.moderator")) &&
							(!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDer Server ist voll.");
			}
			// A moderator adds a fourth tier, the builder-level players.
			if(p.hasPermission("ffa.moderator")){
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.premium")) && (!players.hasPermission("ffa.youtuber")) && (!players.hasPermission("ffa.builder")) &&
							(!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.youtuber")) && (!players.hasPermission("ffa.builder")) &&
							(!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.builder")) && (!players.hasPermission("ffa.moderator")) &&
							(!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				// Matches anyone lacking moderator, srmoderator and administrator, which after the
				// three earlier loops means builder-level players.
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDer Server ist voll.");
			}
			// A senior moderator adds a fifth tier, moderator-level players, tested in the last
			// loop.
			if(p.hasPermission("ffa.srmoderator")){
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.premium")) && (!players.hasPermission("ffa.youtuber")) && (!players.hasPermission("ffa.builder")) &&
							(!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.youtuber")) && (!players.hasPermission("ffa.builder")) &&
							(!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.builder")) && (!players.hasPermission("ffa.moderator")) &&
							(!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				// Matches anyone without srmoderator or administrator; the earlier loops have
				// already ruled out the lower tiers.
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDer Server ist voll.");
			}
			// An administrator can push out anyone who is not an administrator, tier by tier from
			// the bottom.
			if(p.hasPermission("ffa.administrator")){
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.premium")) && (!players.hasPermission("ffa.youtuber")) && (!players.hasPermission("ffa.builder")) &&
							(!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.youtuber")) && (!players.hasPermission("ffa.builder")) &&
							(!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.builder")) && (!players.hasPermission("ffa.moderator")) &&
							(!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.moderator")) && (!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.srmoderator")) && (!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				// Last resort: any online player without the administrator permission.
				for(Player players : Bukkit.getOnlinePlayers()){
					if((!players.hasPermission("ffa.administrator"))){
						players.kickPlayer(FFA.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
						e.allow();
						return;
					}
				}
				// The return keeps the rankless refusal below from running for administrators; it
				// is the only rank block that ends this way.
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDer Server ist voll.");
				return;
				
			}
			// Only joiners without any rank permission reach this refusal, which tells them a higher
			// rank is needed.
			if((!p.hasPermission("ffa.premium")) && (!p.hasPermission("ffa.youtuber")) && (!p.hasPermission("ffa.builder")) &&
					(!p.hasPermission("ffa.moderator")) && (!p.hasPermission("ffa.srmoderator"))){
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, FFA.prefix + "§cDer Server ist voll. Du benötigst einen höheren Rang, um ihn noch betreten zu können.");
			}
		}
	}

}
