/* Stand-in for Bukkit's EntityShootBowEvent: an entity, a player or a mob, shoots a bow. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityShootBowEvent extends Event {

	public EntityShootBowEvent(Entity entity) {
		super(entity);
	}

}
