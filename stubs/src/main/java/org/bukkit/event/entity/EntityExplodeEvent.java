/* Stand-in for Bukkit's EntityExplodeEvent: an explosion, with the blocks it would break given by their locations. */
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {

	private final List<Location> blocks;

	public EntityExplodeEvent(Entity entity, List<Location> blocks) {
		super(entity);
		this.blocks = blocks;
	}

	public List<Location> blockList() {
		return blocks;
	}

}
