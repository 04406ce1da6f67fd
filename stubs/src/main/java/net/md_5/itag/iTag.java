/* Stand-in for the iTag plug-in, which sends players' name tags anew; the stand-in server has no clients to send them to. */
package net.md_5.itag;

import org.bukkit.entity.Player;

public class iTag {

	private static final iTag instance = new iTag();

	public static iTag getInstance() {
		return instance;
	}

	public void refreshPlayer(Player player) {
	}

}
