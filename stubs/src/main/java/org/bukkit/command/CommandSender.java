/* Stand-in for Bukkit's CommandSender: whoever sends a command and gets the answers (a player, or the console). */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

}
