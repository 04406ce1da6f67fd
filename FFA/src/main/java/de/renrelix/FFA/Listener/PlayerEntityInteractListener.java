/*
 * Cancels right-click interaction with entities for every player not in FFA.edit, so only those
 * players can interact with entities.
 */
package de.renrelix.FFA.Listener;

import de.renrelix.FFA.FFA;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerEntityInteractListener implements Listener {

	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if (!FFA.edit.contains(p)) {
			e.setCancelled(true);
		}
	}

}
