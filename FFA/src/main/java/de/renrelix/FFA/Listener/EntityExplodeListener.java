/*
 * Empties each explosion's block list so no blocks are destroyed, while the blast itself still
 * happens.
 */
package de.renrelix.FFA.Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class EntityExplodeListener implements Listener {

	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e) {
		e.blockList().clear();
	}

}
