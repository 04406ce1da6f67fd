/*
 * Cancels bow shots by players who are not in FFA.ingame or who are in FFA.spectator.
 */
package de.renrelix.FFA.Listener;

import de.renrelix.FFA.FFA;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

public class EntityShootBowListener implements Listener {

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onEntityShootBow(EntityShootBowEvent e) {
		// Mobs such as skeletons shoot bows too
		if (!(e.getEntity() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getEntity();
		if (!FFA.ingame.contains(p) | FFA.spectator.contains(p)) {
			e.setCancelled(true);
			// Resends the inventory so the client's view of the bow and arrows matches the server
			// after the cancelled shot.
			p.updateInventory();
		}
	}

}
