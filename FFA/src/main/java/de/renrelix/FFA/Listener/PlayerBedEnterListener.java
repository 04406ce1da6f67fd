/*
 * Cancels every attempt to enter a bed, so no one can sleep.
 */
package de.renrelix.FFA.Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class PlayerBedEnterListener implements Listener {

	@EventHandler
	public void onPlayerBedEnter(PlayerBedEnterEvent e) {
		e.setCancelled(true);
	}

}
