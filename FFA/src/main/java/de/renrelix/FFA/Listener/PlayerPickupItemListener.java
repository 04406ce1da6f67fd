/*
 * Cancels every pickup event it receives and deletes the item entity from the world, so the item
 * neither reaches an inventory nor stays on the ground.
 */
package de.renrelix.FFA.Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class PlayerPickupItemListener implements Listener{
	
	@EventHandler
	public void onPlayerPickupItem(PlayerPickupItemEvent e){
		e.setCancelled(true);
		e.getItem().remove();
	}

}
