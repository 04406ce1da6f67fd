/*
 * Allows only the creative and player inventory views to open; chests, furnaces and every other
 * container view are cancelled.
 */
package de.renrelix.FFA.Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;

public class InventoryOpenListener implements Listener {

	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent e) {
		if (!(e.getView().getType() == InventoryType.CREATIVE) && !(e.getView().getType() == InventoryType.PLAYER)) {
			e.setCancelled(true);
		}
	}

}
