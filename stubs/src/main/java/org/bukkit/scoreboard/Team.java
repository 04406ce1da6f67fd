/* Stand-in for Bukkit's Team: its entries (player names or other names); an entry stands in one team of its scoreboard at a time. */
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {

	private final Scoreboard scoreboard;
	private final Set<String> entries = new HashSet<>();
	private String prefix = "";
	private boolean canSeeFriendlyInvisibles;

	Team(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setCanSeeFriendlyInvisibles(boolean enabled) {
		this.canSeeFriendlyInvisibles = enabled;
	}

	public void addEntry(String entry) {
		for (Team team : scoreboard.teams.values()) {
			team.entries.remove(entry);
		}
		entries.add(entry);
	}

	public boolean removeEntry(String entry) {
		return entries.remove(entry);
	}

	public boolean hasEntry(String entry) {
		return entries.contains(entry);
	}

	public void addPlayer(Player player) {
		addEntry(player.getName());
	}

	public boolean removePlayer(Player player) {
		return removeEntry(player.getName());
	}

}
