/* Stand-in for Bukkit's Entity: a location that teleports move, until the entity is removed. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private Location location;
	private boolean valid = true;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** A location without a world is refused. */
	public boolean teleport(Location location) {
		if (location.getWorld() == null) {
			return false;
		}
		this.location = location;
		return true;
	}

	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	public void remove() {
		valid = false;
	}

	public boolean isValid() {
		return valid;
	}

}
