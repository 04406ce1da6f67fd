/* Stand-in for Bukkit's HelpMap: the help topics of the registered commands, found regardless of case. */
package org.bukkit.help;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HelpMap {

	private final Map<String, HelpTopic> topics = new ConcurrentHashMap<>();

	public HelpTopic getHelpTopic(String topicName) {
		return topics.get(topicName.toLowerCase());
	}

	public void addTopic(HelpTopic topic) {
		topics.put(topic.getName().toLowerCase(), topic);
	}

}
