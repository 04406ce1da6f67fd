/*
 * Stores a spawn point for one of ten numbered maps in the plugin's shared configuration. An
 * administrator stands at the wanted spot and runs the command with the map number. The player's
 * world name, coordinates, yaw and pitch are written under "Maps.<n>.Spawn" in FFA.cfg, which is
 * then saved to FFA.file at once. The join listener reads these same keys for the map held in
 * FFA.map to place joining players, so the key layout here must match what it reads.
 */
package de.renrelix.FFA.Commands;

import de.renrelix.FFA.FFA;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor {

	/**
	 * Every path returns true, so Bukkit never prints the command's usage text, and all feedback
	 * comes from the messages sent here.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The spawn is taken from the sender's own location, so the console and other non-player
		// senders are turned away before the cast below.
		if(!(sender instanceof Player)){
			sender.sendMessage(FFA.prefix+"§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
			return true;
		}
		Player p = (Player) sender;
		// Only holders of ffa.administrator may change spawns; everyone else gets FFA.noperm.
		if(p.hasPermission("ffa.administrator")){
			// Exactly one argument is accepted. No arguments, or several such as "1 2", end in the
			// "does not exist" message in the else branch.
			if(args.length ==1){
				
				//map 1
				if(args[0].equalsIgnoreCase("1")) {
					// Each of the ten blocks below is the same except for the map number in the
					// keys and the message, so a change to the stored fields has to be repeated in
					// all of them. For argument "3", the world name lands at Maps.3.Spawn.World
					// and X at Maps.3.Spawn.X, overwriting any earlier spawn for that map.
					FFA.cfg.set("Maps.1.Spawn.World", p.getWorld().getName());
					FFA.cfg.set("Maps.1.Spawn.X", p.getLocation().getX());
					FFA.cfg.set("Maps.1.Spawn.Y", p.getLocation().getY());
					FFA.cfg.set("Maps.1.Spawn.Z", p.getLocation().getZ());
					// Yaw and pitch are floats on a Location. They are widened to double here, and
					// the join listener reads them with getDouble and casts them back to float.
					FFA.cfg.set("Maps.1.Spawn.Yaw", (double)p.getLocation().getYaw());
					FFA.cfg.set("Maps.1.Spawn.Pitch", (double)p.getLocation().getPitch());
					// The save writes the whole configuration, not just this map. If it throws,
					// the stack trace is printed, the new values stay in memory in FFA.cfg, and
					// the confirmation below is still sent.
					try {
						FFA.cfg.save(FFA.file);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					p.sendMessage(FFA.prefix + "§3Du hast den Spawn für die Map §e1 §3gesetzt.");
					return true;
				}
				
				// map 2
				if(args[0].equalsIgnoreCase("2")) {
					FFA.cfg.set("Maps.2.Spawn.World", p.getWorld().getName());
					FFA.cfg.set("Maps.2.Spawn.X", p.getLocation().getX());
					FFA.cfg.set("Maps.2.Spawn.Y", p.getLocation().getY());
					FFA.cfg.set("Maps.2.Spawn.Z", p.getLocation().getZ());
					FFA.cfg.set("Maps.2.Spawn.Yaw", (double)p.getLocation().getYaw());
					FFA.cfg.set("Maps.2.Spawn.Pitch", (double)p.getLocation().getPitch());
					try {
						FFA.cfg.save(FFA.file);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					p.sendMessage(FFA.prefix + "§3Du hast den Spawn für die Map §e2 §3gesetzt.");
					return true;
				}
				
				//map 3
				if(args[0].equalsIgnoreCase("3")) {
					FFA.cfg.set("Maps.3.Spawn.World", p.getWorld().getName());
					FFA.cfg.set("Maps.3.Spawn.X", p.getLocation().getX());
					FFA.cfg.set("Maps.3.Spawn.Y", p.getLocation().getY());
					FFA.cfg.set("Maps.3.Spawn.Z", p.getLocation().getZ());
					FFA.cfg.set("Maps.3.Spawn.Yaw", (double)p.getLocation().getYaw());
					FFA.cfg.set("Maps.3.Spawn.Pitch", (double)p.getLocation().getPitch());
					try {
						FFA.cfg.save(FFA.file);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					p.sendMessage(FFA.prefix + "§3Du hast den Spawn für die Map §e3 §3gesetzt.");
					return true;
				}
				
				//map 4
				if(args[0].equalsIgnoreCase("4")) {
					FFA.cfg.set("Maps.4.Spawn.World", p.getWorld().getName());
					FFA.cfg.set("Maps.4.Spawn.X", p.getLocation().getX());
					FFA.cfg.set("Maps.4.Spawn.Y", p.getLocation().getY());
					FFA.cfg.set("Maps.4.Spawn.Z", p.getLocation().getZ());
					FFA.cfg.set("Maps.4.Spawn.Yaw", (double)p.getLocation().getYaw());
					FFA.cfg.set("Maps.4.Spawn.Pitch", (double)p.getLocation().getPitch());
					try {
						FFA.cfg.save(FFA.file);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					p.sendMessage(FFA.prefix + "§3Du hast den Spawn für die Map §e4 §3gesetzt.");
					return true;
				}
				
				//Map 5
				if(args[0].equalsIgnoreCase("5")) {
					FFA.cfg.set("Maps.5.Spawn.World", p.getWorld().getName());
					FFA.cfg.set("Maps.5.Spawn.X", p.getLocation().getX());
					FFA.cfg.set("Maps.5.Spawn.Y", p.getLocation().getY());
					FFA.cfg.set("Maps.5.Spawn.Z", p.getLocation().getZ());
					FFA.cfg.set("Maps.5.Spawn.Yaw", (double)p.getLocation().getYaw());
					FFA.cfg.set("Maps.5.Spawn.Pitch", (double)p.getLocation().getPitch());
					try {
						FFA.cfg.save(FFA.file);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					p.sendMessage(FFA.prefix + "§3Du hast den Spawn für die Map §e5 §3gesetzt.");
					return true;
				}
				
				// Map 6
				if(args[0].equalsIgnoreCase("6")) {
					FFA.cfg.set("Maps.6.Spawn.World", p.getWorld().getName());
					FFA.cfg.set("Maps.6.Spawn.X", p.getLocation().getX());
					FFA.cfg.set("Maps.6.Spawn.Y", p.getLocation().getY());
					FFA.cfg.set("Maps.6.Spawn.Z", p.getLocation().getZ());
					FFA.cfg.set("Maps.6.Spawn.Yaw", (double)p.getLocation().getYaw());
					FFA.cfg.set("Maps.6.Spawn.Pitch", (double)p.getLocation().getPitch());
					try {
						FFA.cfg.save(FFA.file);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					p.sendMessage(FFA.prefix + "§3Du hast den Spawn für die Map §e6 §3gesetzt.");
					return true;
				}
				
				// Map 7
				if(args[0].equalsIgnoreCase("7")) {
					FFA.cfg.set("Maps.7.Spawn.World", p.getWorld().getName());
					FFA.cfg.set("Maps.7.Spawn.X", p.getLocation().getX());
					FFA.cfg.set("Maps.7.Spawn.Y", p.getLocation().getY());
					FFA.cfg.set("Maps.7.Spawn.Z", p.getLocation().getZ());
					FFA.cfg.set("Maps.7.Spawn.Yaw", (double)p.getLocation().getYaw());
					FFA.cfg.set("Maps.7.Spawn.Pitch", (double)p.getLocation().getPitch());
					try {
						FFA.cfg.save(FFA.file);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					p.sendMessage(FFA.prefix + "§3Du hast den Spawn für die Map §e7 §3gesetzt.");
					return true;
				}
				
				//Map 8
				if(args[0].equalsIgnoreCase("8")) {
					FFA.cfg.set("Maps.8.Spawn.World", p.getWorld().getName());
					FFA.cfg.set("Maps.8.Spawn.X", p.getLocation().getX());
					FFA.cfg.set("Maps.8.Spawn.Y", p.getLocation().getY());
					FFA.cfg.set("Maps.8.Spawn.Z", p.getLocation().getZ());
					FFA.cfg.set("Maps.8.Spawn.Yaw", (double)p.getLocation().getYaw());
					FFA.cfg.set("Maps.8.Spawn.Pitch", (double)p.getLocation().getPitch());
					try {
						FFA.cfg.save(FFA.file);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					p.sendMessage(FFA.prefix + "§3Du hast den Spawn für die Map §e8 §3gesetzt.");
					return true;
				}
					
				// Map 9
				if(args[0].equalsIgnoreCase("9")) {
					FFA.cfg.set("Maps.9.Spawn.World", p.getWorld().getName());
					FFA.cfg.set("Maps.9.Spawn.X", p.getLocation().getX());
					FFA.cfg.set("Maps.9.Spawn.Y", p.getLocation().getY());
					FFA.cfg.set("Maps.9.Spawn.Z", p.getLocation().getZ());
					FFA.cfg.set("Maps.9.Spawn.Yaw", (double)p.getLocation().getYaw());
					FFA.cfg.set("Maps.9.Spawn.Pitch", (double)p.getLocation().getPitch());
					try {
						FFA.cfg.save(FFA.file);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					p.sendMessage(FFA.prefix + "§3Du hast den Spawn für die Map §e9 §3gesetzt.");
					return true;
				}
					
				//Map 10
				if(args[0].equalsIgnoreCase("10")) {
					FFA.cfg.set("Maps.10.Spawn.World", p.getWorld().getName());
					FFA.cfg.set("Maps.10.Spawn.X", p.getLocation().getX());
					FFA.cfg.set("Maps.10.Spawn.Y", p.getLocation().getY());
					FFA.cfg.set("Maps.10.Spawn.Z", p.getLocation().getZ());
					FFA.cfg.set("Maps.10.Spawn.Yaw", (double)p.getLocation().getYaw());
					FFA.cfg.set("Maps.10.Spawn.Pitch", (double)p.getLocation().getPitch());
					try {
						FFA.cfg.save(FFA.file);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					p.sendMessage(FFA.prefix + "§3Du hast den Spawn für die Map §e10 §3gesetzt.");
					return true;
				}
			
				// An argument outside "1" to "10", such as "11" or "abc", reaches this line:
				// nothing is stored and no message is sent.
				return true;
			}else{
				p.sendMessage(FFA.prefix + "§cDieser Befehl existiert nicht.");
			}
			return true;
		}else{
			// A non-administrator with any number of arguments ends here, before the argument
			// count is looked at.
			p.sendMessage(FFA.prefix + FFA.noperm);
			return true;
		}
	}
}
