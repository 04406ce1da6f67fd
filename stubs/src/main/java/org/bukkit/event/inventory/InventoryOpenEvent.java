/* Stand-in for Bukkit's InventoryOpenEvent: a player opens an inventory; its view is the inventory itself. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends Event {

	private final Inventory view;

	public InventoryOpenEvent(Player player, Inventory view) {
		super(player);
		this.view = view;
	}

	public Inventory getView() {
		return view;
	}

}
