/* Stand-in for Bukkit's EntityDamageByEntityEvent: the damager hits the entity. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {

	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity entity) {
		super(entity);
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}

}
