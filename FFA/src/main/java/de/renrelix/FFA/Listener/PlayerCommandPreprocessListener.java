/*
 * Filters commands before they run. Non-administrators get a version line in place of the plugin
 * list, non-staff cannot use certain plugin commands, and any command without a help topic is
 * refused as unknown.
 */
package de.renrelix.FFA.Listener;

import de.renrelix.FFA.FFA;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;

public class PlayerCommandPreprocessListener implements Listener {

	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// Takes the first word with its slash, so "/stats Steve" is looked up as "/stats".
		String msg = e.getMessage().split(" ")[0];
		HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(msg);
		if (!p.hasPermission("ffa.administrator")) {
			// Matching ignores case, so "/PL" and "/Plugins" are caught too.
			if (msg.equalsIgnoreCase("/plugins")) {
				e.setCancelled(true);
				p.sendMessage(FFA.prefix + "§3Version §e" + FFA.plugin.getDescription().getVersion() + " §3by §eexampledev§3.");
			}
			if (msg.equalsIgnoreCase("/pl")) {
				e.setCancelled(true);
				p.sendMessage(FFA.prefix + "§3Version §e" + FFA.plugin.getDescription().getVersion() + " §3by §eexampledev§3.");	
			}
			if (!p.hasPermission("ffa.moderator") && !p.hasPermission("ffa.srmoderator") && !p.hasPermission("ffa.administrator")) {
				if (msg.equalsIgnoreCase("/pex")) {
					e.setCancelled(true);
					p.sendMessage(FFA.prefix + "§cDieser Befehl existiert nicht.");	
				}
				if (msg.equalsIgnoreCase("/nocheatplus")) {
					e.setCancelled(true);
					p.sendMessage(FFA.prefix + "§cDieser Befehl existiert nicht.");	
				}
				if (msg.equalsIgnoreCase("/ncp")) {
					e.setCancelled(true);
					p.sendMessage(FFA.prefix + "§cDieser Befehl existiert nicht.");	
				}
			}
		}
		// A cancelled command has already sent its message, so the isCancelled check avoids
		// sending a second one.
		if (!e.isCancelled() && topic == null) {
			e.setCancelled(true);
			p.sendMessage(FFA.prefix + "§cDieser Befehl existiert nicht.");
		}
	}

}
