/* Stand-in for Bukkit's HelpTopic: the help for one command, such as "/fix". */
package org.bukkit.help;

public class HelpTopic {

	private final String name;

	public HelpTopic(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
