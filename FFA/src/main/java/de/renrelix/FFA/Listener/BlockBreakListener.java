/*
 * Cancels block breaking for any player not held in FFA.edit, so only those players can remove
 * blocks.
 */
package de.renrelix.FFA.Listener;

import de.renrelix.FFA.FFA;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (!FFA.edit.contains(p)) {
			e.setCancelled(true);
		}
	}

}
