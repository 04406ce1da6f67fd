/*
 * Builds the chat line for each message. It picks a rank label from the color code that starts the
 * sender's display name, lets staff use color codes, and applies a global mute that silences
 * everyone without a staff or builder permission.
 */
package de.renrelix.FFA.Listener;

import de.renrelix.FFA.FFA;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener implements Listener {

	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// setFormat treats the line as a format string and the message is pasted into it directly,
		// so a literal % would be read as a format specifier; replacing it avoids that.
		String message = e.getMessage().replaceAll("%", "Prozent");
		if (p.hasPermission("ffa.moderator") | p.hasPermission("ffa.srmoderator") | p.hasPermission("ffa.administrator")) {
			message = ChatColor.translateAlternateColorCodes('&', message);
		}
		e.setFormat("§8§l┃ §9Spieler §8┃ " + p.getDisplayName() + " §8» §f" + message);
		// Each later check overwrites the plain Spieler format; a name starts with only one color
		// code, so at most one of these applies.
		if (p.getDisplayName().startsWith("§6")) {
			e.setFormat("§8§l┃ §6Premium §8┃ " + p.getDisplayName() + " §8» §f" + message);
		}
		if (p.getDisplayName().startsWith("§5")) {
			e.setFormat("§8§l┃ §5YouTuber §8┃ " + p.getDisplayName() + " §8» §f" + message);
		}
		if (p.getDisplayName().startsWith("§a")) {
			e.setFormat("§8§l┃ §aBuilder §8┃ " + p.getDisplayName() + " §8» §f" + message);
		}
		if (p.getDisplayName().startsWith("§c")) {
			if (!p.hasPermission("ffa.srmoderator")) {
				e.setFormat("§8§l┃ §cModerator §8┃ " + p.getDisplayName() + " §8» §f" + message);
			} else {
				e.setFormat("§8§l┃ §cSrModerator §8┃ " + p.getDisplayName() + " §8» §f" + message);
			}
		}
		if (p.getDisplayName().startsWith("§4")) {
			e.setFormat("§8§l┃ §4Administrator §8┃ " + p.getDisplayName() + " §8» §f" + message);
		}
		if (FFA.globalmute && !p.hasPermission("ffa.builder") && !p.hasPermission("ffa.moderator") && !p.hasPermission("ffa.srmoderator") && !p.hasPermission("ffa.administrator")) {
			e.setCancelled(true);
			p.sendMessage(FFA.prefix + "§cDu darfst momentan nicht schreiben.");
		}
	}

}
