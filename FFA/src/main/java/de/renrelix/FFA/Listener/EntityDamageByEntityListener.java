/*
 * Cancels hits from players who are not in game or are spectating. For each in-game,
 * non-spectating victim, it records in FFA.target the last player who hit or shot them.
 */
package de.renrelix.FFA.Listener;

import de.renrelix.FFA.FFA;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamageByEntityListener implements Listener {

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if (e.getDamager() instanceof Player) {
				Player d = (Player) e.getDamager();
				// Only melee hits are cancelled here; projectile hits below are recorded but never
				// cancelled.
				if (!FFA.ingame.contains(d) | FFA.spectator.contains(d)) {
					e.setCancelled(true);
				} else {
					if ((p != d) && FFA.ingame.contains(p) && !FFA.spectator.contains(p)) {
						// put replaces the earlier entry, so only the latest attacker is kept per
						// victim; hits on oneself are skipped.
						FFA.target.put(p, d);
					}
				}
			}
			if (e.getDamager() instanceof Projectile) {
				Projectile pr = (Projectile) e.getDamager();
				// Mobs and dispensers shoot projectiles too; only players count as attackers
				if (pr.getShooter() instanceof Player) {
					Player ps = (Player) pr.getShooter();
					if ((p != ps) && FFA.ingame.contains(p) && !FFA.spectator.contains(p)) {
						FFA.target.put(p, ps);
					}
				}
			}
		}
	}

}
