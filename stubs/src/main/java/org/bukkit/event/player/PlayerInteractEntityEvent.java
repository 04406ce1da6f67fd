/* Stand-in for Bukkit's PlayerInteractEntityEvent: a player uses an entity. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEntityEvent extends Event {

	public PlayerInteractEntityEvent(Player player) {
		super(player);
	}

}
