/* Stand-in for Bukkit's ChatColor: the two helpers for §-colour codes that the plug-in calls. */
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)§[0-9a-fk-or]", "");
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll("(?i)" + Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "§$1");
	}

}
