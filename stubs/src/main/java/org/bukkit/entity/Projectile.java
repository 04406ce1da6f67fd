/* Stand-in for Bukkit's Projectile, such as an arrow: an entity with the one who shot it. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {

	private final Entity shooter;

	public Projectile(Location location, Entity shooter) {
		super(location);
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}

}
