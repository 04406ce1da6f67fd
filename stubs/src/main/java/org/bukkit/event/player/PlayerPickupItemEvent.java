/* Stand-in for Bukkit's PlayerPickupItemEvent: a player touches a dropped item. */
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerPickupItemEvent extends Event {

	private final Entity item;

	public PlayerPickupItemEvent(Player player, Entity item) {
		super(player);
		this.item = item;
	}

	public Entity getItem() {
		return item;
	}

}
