/*
 * Marks a player as in the fight once they walk out of a spawn region. It tells them they can now
 * be hurt and adds them to the shared FFA.ingame collection.
 */
package de.renrelix.FFA.Listener;

import com.mewin.WGRegionEvents.events.RegionLeaveEvent;

import de.renrelix.FFA.FFA;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class RegionLeaveListener implements Listener{
	
	@EventHandler
	public void onRegionLeave(RegionLeaveEvent e){
		Player p  = e.getPlayer();
		// The id test is case-sensitive, so only ids containing "Spawn" or "spawn" match, and a
		// region named "SPAWN" would not count; the single | evaluates both contains calls.
		if(e.getRegion().getId().contains("Spawn") | e.getRegion().getId().contains("spawn")){
			p.sendMessage(FFA.prefix + "§eDu bist nun verwundbar!");
			FFA.ingame.add(p);
		}
	}

}
