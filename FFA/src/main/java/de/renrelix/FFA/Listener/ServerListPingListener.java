/*
 * Sets the server-list message to show the online count against the limit. It reads "Full" in
 * yellow once the limit is reached and "Join" in green otherwise, using the same test as the login
 * listener.
 */
package de.renrelix.FFA.Listener;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPingListener implements Listener{
	
	@EventHandler
	public void onServerListPing(ServerListPingEvent e){
		// At exactly the limit the server already counts as full. Example: 20 of 20 shows "20/20 ➠
		// Full".
		if(Bukkit.getOnlinePlayers().length >= Bukkit.getMaxPlayers()){
			e.setMotd("§e■■■■■■■■■■■:§8" + Bukkit.getOnlinePlayers().length + "/" + Bukkit.getMaxPlayers() + " ➠ Full");
		}else{
			e.setMotd("§a■■■■■■■■■■■:§8" + Bukkit.getOnlinePlayers().length + "/" + Bukkit.getMaxPlayers() + " ➠ Join");
		}
	}

}
