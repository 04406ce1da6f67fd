package de.renrelix.FFA.Listener;

import de.renrelix.FFA.FFA;

import net.md_5.itag.iTag;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawnListener implements Listener{
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e){
		Player p = e.getPlayer();
		// Every respawn goes to the spawn stored in config. Yaw and pitch are stored as doubles
		// and narrowed to float for Location.
		World w = Bukkit.getWorld(FFA.cfg.getString("Spawn.World"));
		double x = FFA.cfg.getDouble("Spawn.X");
		double y = FFA.cfg.getDouble("Spawn.Y");
		double z = FFA.cfg.getDouble("Spawn.Z");
		float yaw = (float) FFA.cfg.getDouble("Spawn.Yaw");
		float pitch = (float) FFA.cfg.getDouble("Spawn.Pitch");
		Location spawn = new Location(w,x,y,z,yaw,pitch);
		e.setRespawnLocation(spawn);
		// Refreshes the player's name tag through iTag after the respawn.
		iTag.getInstance().refreshPlayer(p);
	}

}
