package de.renrelix.FFA.Listener;

import de.renrelix.FFA.FFA;
import de.renrelix.FFA.MySQL.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		// The victim respawns in the spawn area, outside the game. Its last attacker, if any, gets
		// the kill.
		FFA.ingame.remove(p);
		Player k = FFA.target.remove(p);
		if (k != null) {
			FFA.kills.put(k, FFA.kills.getOrDefault(k, 0) + 1);
		}
		Bukkit.getScheduler().runTaskAsynchronously(FFA.plugin, new Runnable() {
			public void run() {
				MySQL.addDeath(p);
				if (k != null) {
					MySQL.addKill(k);
				}
			}
		});
	}

}
