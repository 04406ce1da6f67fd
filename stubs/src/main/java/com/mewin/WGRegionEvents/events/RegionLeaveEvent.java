/* Stand-in for WGRegionEvents' RegionLeaveEvent: a player leaves a WorldGuard region. */
package com.mewin.WGRegionEvents.events;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class RegionLeaveEvent extends Event {

	private final ProtectedRegion region;

	public RegionLeaveEvent(ProtectedRegion region, Player player) {
		super(player);
		this.region = region;
	}

	public ProtectedRegion getRegion() {
		return region;
	}

}
