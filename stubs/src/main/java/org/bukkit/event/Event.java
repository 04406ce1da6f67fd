/* Stand-in for Bukkit's Event, the one base of every event here: the player or entity it is about, and the cancelled flag that the caller reads back. */
package org.bukkit.event;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Event {

	private final Entity entity;
	private boolean cancelled;

	public Event(Entity entity) {
		this.entity = entity;
	}

	public Player getPlayer() {
		return (Player) entity;
	}

	public Entity getEntity() {
		return entity;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

}
