/* Stand-in for Bukkit's Scoreboard: its teams by name; a name can be registered once. */
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {

	final Map<String, Team> teams = new HashMap<>();

	public Team getTeam(String teamName) {
		return teams.get(teamName);
	}

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Team team = new Team(this);
		teams.put(name, team);
		return team;
	}

}
