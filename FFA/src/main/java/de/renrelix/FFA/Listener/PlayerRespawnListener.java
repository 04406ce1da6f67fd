/*
 * On each respawn, sends the player to the spawn point of the map named by FFA.map, read from
 * FFA.cfg under Maps.<map>.Spawn, then refreshes the player through iTag.
 */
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

public class PlayerRespawnListener implements Listener {

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) {

        final Player p = e.getPlayer();

        // The world is looked up by the name stored in the config.
        World w = Bukkit.getWorld(FFA.cfg.getString("Maps." + FFA.map + ".Spawn.World"));
        double x = FFA.cfg.getDouble("Maps." + FFA.map + ".Spawn.X");
        double y = FFA.cfg.getDouble("Maps." + FFA.map + ".Spawn.Y");
        double z = FFA.cfg.getDouble("Maps." + FFA.map + ".Spawn.Z");
        // Yaw and pitch are read as doubles and narrowed to float, the type Location takes.
        float yaw = (float) FFA.cfg.getDouble("Maps." + FFA.map + ".Spawn.Yaw");
        float pitch = (float) FFA.cfg.getDouble("Maps." + FFA.map + ".Spawn.Pitch");

        Location spawn = new Location(w, x, y, z, yaw, pitch);
        e.setRespawnLocation(spawn);

        iTag.getInstance().refreshPlayer(p);
    }
}
