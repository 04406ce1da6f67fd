/* Stand-in for the separate Nick plug-in: its nicknames and nick types (Spieler or Premium), keyed by the player's real name, and its chat prefix. */
package de.renrelix.Nick;

import java.util.HashMap;

public class Nick {

	public static String prefix = "§8§l┃ §5Nick §8┃ ";
	public static HashMap<String, String> nickname = new HashMap<>();
	public static HashMap<String, String> nicktype = new HashMap<>();

}
