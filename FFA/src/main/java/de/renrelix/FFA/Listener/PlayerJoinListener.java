/*
 * Prepares each joining player for the free-for-all arena. In order, it colours the display and
 * tab-list name by rank permission and puts the player into matching teams on the main scoreboard.
 * It then gives a fixed unbreakable kit, resets the count in FFA.kills and teleports the player to
 * the spawn that SetSpawnCommand stored for the map in FFA.map. Three scheduled tasks follow the
 * join. One tick later a nickname from Nick may replace the shown name. An async read may replace
 * the kit with an inventory saved in MySQL, which is applied back on the main thread. A final
 * async call registers the player and name in MySQL.
 */
package de.renrelix.FFA.Listener;

import de.renrelix.FFA.FFA;
import de.renrelix.FFA.MySQL.MySQL;
import de.renrelix.FFA.Serializer;
import de.renrelix.Nick.Nick;

import net.md_5.itag.iTag;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PlayerJoinListener implements Listener {
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		final Player p = e.getPlayer();
		
		// The checks run from lowest to highest rank and each overwrites the last, so the highest
		// permission held wins; a player with both ffa.premium and ffa.administrator ends up with
		// "§4".
		String name = "§9" + p.getName();
		if(p.hasPermission("ffa.premium")) {
			name = "§6" + p.getName();
		}
		if(p.hasPermission("ffa.youtuber")) {
			name = "§5" + p.getName();
		}
		if(p.hasPermission("ffa.builder")) {
			name = "§a" + p.getName();
		}
		// Moderator and senior moderator share the colour "§c"; they are told apart only when
		// teams are assigned below.
		if(p.hasPermission("ffa.moderator") | p.hasPermission("ffa.srmoderator")) {
			name = "§c" + p.getName();
		}
		if(p.hasPermission("ffa.administrator")) {
			name = "§4" + p.getName();
		}
		
		p.setDisplayName(name);
        // The tab-list name is cut to 16 characters, colour code included: "§4" plus a 15-letter
        // name is 17 characters and loses its last letter. The display name set above keeps the
        // full length.
        if(name.length() > 16) {
            name = name.substring(0, 16);
        }
        
        try {
            p.setPlayerListName(name);
        }
        catch (IllegalArgumentException ex){
            // If setPlayerListName rejects the name, the stack trace is printed and the player is
            // kicked.
            ex.printStackTrace();
            p.kickPlayer(null);
        }
		
        // All players share the main scoreboard. The seven rank teams are created with their
        // colour prefix only when missing, so later joins reuse them.
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        Team spieler = board.getTeam("7-Spieler");
        Team premium = board.getTeam("6-Premium");
        Team youtuber = board.getTeam("5-YouTuber");
        Team builder = board.getTeam("4-Builder");
        Team moderator = board.getTeam("3-Moderator");
        Team srmoderator = board.getTeam("2-SrModerator");
        Team administrator = board.getTeam("1-Administrator");
        
        // wenn die Teams nicht existiert werden sie erstellt
        if(spieler == null){
            spieler = board.registerNewTeam("7-Spieler");
            spieler.setPrefix("§9");
        }
        
        if(premium == null){
            premium = board.registerNewTeam("6-Premium");
            premium.setPrefix("§6");
        }
        
        if(youtuber == null){
        	youtuber = board.registerNewTeam("5-YouTuber");
        	youtuber.setPrefix("§5");
        }
        
        if(builder == null){
        	builder = board.registerNewTeam("4-Builder");
        	builder.setPrefix("§a");
        }
        
        
        if(moderator == null){
            moderator = board.registerNewTeam("3-Moderator");
            moderator.setPrefix("§c");
        }
        
        if(srmoderator == null){
        	srmoderator = board.registerNewTeam("2-SrModerator");
        	srmoderator.setPrefix("§c");
        }
        
        if(administrator == null){
            administrator = board.registerNewTeam("1-Administrator");
            administrator.setPrefix("§4");
        }
        
        // Teams bekommen ihre Spieler:
        if(p.getDisplayName().startsWith("§9")){
            // The team is picked from the colour code of the display name set above, so it follows
            // the same rank order; the "§c" case is split on ffa.srmoderator.
            spieler.addPlayer(p);
        }
        if(p.getDisplayName().startsWith("§6")){
            premium.addPlayer(p);
        }
        if(p.getDisplayName().startsWith("§5")){
        	youtuber.addPlayer(p);
        }
        if(p.getDisplayName().startsWith("§a")){
        	builder.addPlayer(p);
        }
        if(p.getDisplayName().startsWith("§c")){
        	if(!p.hasPermission("ffa.srmoderator")) {
        		moderator.addPlayer(p);
        	} else {
        		srmoderator.addPlayer(p);
        	}
        }
        if(p.getDisplayName().startsWith("§4")){
        	administrator.addPlayer(p);
        }
        
        
		p.setScoreboard(board);
		
		// Runs one tick after the join, so a nickname here replaces the display name and list name
		// set above. Both Nick.nickname and Nick.nicktype must have an entry under the real name.
		// Only the types "Spieler" and "Premium" are handled, ignoring case; with any other type,
		// or no nickname, the player only gets the rules message.
		Bukkit.getScheduler().runTaskLater(FFA.plugin, new Runnable() {
			
			@Override
			public void run() {
				//Nickfunktion
				
				if((Nick.nickname.get(p.getName()) != null) && (Nick.nicktype.get(p.getName()) != null)){
					if(Nick.nicktype.get(p.getName()).equalsIgnoreCase("Spieler")){
						//Tag Refresh
						iTag.getInstance().refreshPlayer(p);
						//Display Name
						p.setDisplayName("§9" + Nick.nickname.get(p.getName()));
						//Tab List
						String name = p.getDisplayName();
                        if(name.length() > 16) {
                            name = name.substring(0, 16);
                        }
                        p.setPlayerListName(name);
                        
                        //Scoreboard Refresh
                        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
                        Team spieler = board.getTeam("7-Spieler");
                        
                        // wenn die Teams nicht existiert werden sie erstellt
                        if(spieler == null){
                            spieler = board.registerNewTeam("7-Spieler");
                            spieler.setPrefix("§9");
                        }
                        // The nickname string is added as a team entry so it is shown with the
                        // team's prefix; the real name added earlier stays in its own team.
                        spieler.addEntry(Nick.nickname.get(p.getName()));
                        
                        
						//Nachricht an Spieler
						p.sendMessage(Nick.prefix + "§3Dein automatischer §5Nick §3ist §aaktiviert§3.");
						p.sendMessage(Nick.prefix + "§3Du wirst als §9" + Nick.nickname.get(p.getName()) + " §3angezeigt.");
						p.sendMessage("");
					}
					if(Nick.nicktype.get(p.getName()).equalsIgnoreCase("Premium")){
						//Tag Refresh
						iTag.getInstance().refreshPlayer(p);
						//Display Name
						p.setDisplayName("§6" + Nick.nickname.get(p.getName()));
						//Tab List
						String name = p.getDisplayName();
                        if(name.length() > 16) {
                            name = name.substring(0, 16);
                        }
                        p.setPlayerListName(name);
                        
                        //Scoreboard Refresh
                        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
                        Team premium = board.getTeam("6-Premium");
                        
                        if(premium == null){
                            premium = board.registerNewTeam("6-Premium");
                            premium.setPrefix("§6");
                        }
                        premium.addEntry(Nick.nickname.get(p.getName()));
                        
                        //Nachricht an Spieler
						p.sendMessage(Nick.prefix + "§3Dein automatischer §5Nick §3ist §aaktiviert§3.");
						p.sendMessage(Nick.prefix + "§3Du wirst als §6" + Nick.nickname.get(p.getName()) + " §3angezeigt.");
						p.sendMessage("");
					}
				}
				p.sendMessage(FFA.prefix + "§eTeams §csind §nnicht§r §cerlaubt und werden mit einem §eBan §cbestraft.");
				p.sendMessage("");
			}
		}, 1);
		
		// A null join message stops the server from broadcasting one.
		e.setJoinMessage(null);
		// Health, potion effects, flight, collision, fire, level and experience are reset, so the
		// player starts from the same state on each join.
		p.setHealth(20);
		for(PotionEffect effects : p.getActivePotionEffects()) {
			p.removePotionEffect(effects.getType());
		}
		p.setAllowFlight(false);
		p.setFlying(false);
		p.spigot().setCollidesWithEntities(true);
		p.setFireTicks(0);
		p.setLevel(0);
		p.setExp(0);
		
		// The default kit; every piece except the five arrows is made unbreakable below.
		ItemStack IS = new ItemStack(Material.IRON_SWORD, 1);
		ItemStack FR = new ItemStack(Material.FISHING_ROD, 1);
		ItemStack B = new ItemStack(Material.BOW, 1);
		ItemStack A = new ItemStack(Material.ARROW, 5);
		ItemStack FAS = new ItemStack(Material.FLINT_AND_STEEL, 1);
		ItemStack IH = new ItemStack(Material.IRON_HELMET, 1);
		ItemStack IC = new ItemStack(Material.IRON_CHESTPLATE, 1);
		ItemStack IL = new ItemStack(Material.IRON_LEGGINGS, 1);
		ItemStack IB = new ItemStack(Material.IRON_BOOTS, 1);

		
		ItemMeta ISMeta = IS.getItemMeta();
		ISMeta.spigot().setUnbreakable(true);
		IS.setItemMeta(ISMeta);
		
		ItemMeta FRMeta = FR.getItemMeta();
		FRMeta.spigot().setUnbreakable(true);
		FR.setItemMeta(FRMeta);
		
		ItemMeta BMeta = B.getItemMeta();
		BMeta.spigot().setUnbreakable(true);
		B.setItemMeta(BMeta);
		
		ItemMeta IHMeta = IH.getItemMeta();
		IHMeta.spigot().setUnbreakable(true);
		IH.setItemMeta(IHMeta);
		
		ItemMeta FASMeta = FAS.getItemMeta();
		FASMeta.spigot().setUnbreakable(true);
		FAS.setItemMeta(FASMeta);
		
		ItemMeta ICMeta = IC.getItemMeta();
		ICMeta.spigot().setUnbreakable(true);
		IC.setItemMeta(ICMeta);
		
		ItemMeta ILMeta = IL.getItemMeta();
		ILMeta.spigot().setUnbreakable(true);
		IL.setItemMeta(ILMeta);
		
		ItemMeta IBMeta = IB.getItemMeta();
		IBMeta.spigot().setUnbreakable(true);
		IB.setItemMeta(IBMeta);
		
		// Clearing the inventory and nulling the armour removes whatever the player carried
		// before. Hotbar slots 0, 1, 2, 7 and 8 then get the weapons, arrows and flint and steel.
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.getInventory().setItem(0, IS);
		p.getInventory().setItem(1, FR);
		p.getInventory().setItem(2, B);
		p.getInventory().setItem(7, A);
		p.getInventory().setItem(8, FAS);
		p.getInventory().setHelmet(IH);
		p.getInventory().setChestplate(IC);
		p.getInventory().setLeggings(IL);
		p.getInventory().setBoots(IB);
		p.updateInventory();
		
		
		// The MySQL lookup and deserialising run off the main thread. When no saved inventory
		// exists, the default kit given above stays.
		Bukkit.getScheduler().runTaskAsynchronously(FFA.plugin, new Runnable() {
			
			
			@Override
			public void run() {
				if(MySQL.isUserInvExisting(p)){
					Inventory inv = Serializer.StringToInventory(MySQL.getInv(p));
					ItemStack[] is = inv.getContents();
					// Only the database read runs here; the inventory is changed on the main thread.
					Bukkit.getScheduler().scheduleSyncDelayedTask(FFA.plugin, new Runnable() {
						@Override
						public void run() {
							p.getInventory().clear();
							p.getInventory().setContents(is);
							// getContents holds null for empty slots, hence the null check. Only
							// swords, rods, bows and flint and steel from the saved inventory are
							// made unbreakable again.
							for(ItemStack items : p.getInventory().getContents()) {
								if(items != null && items.getType() != Material.AIR) {
									if(items.getType() == Material.IRON_SWORD
											| items.getType() == Material.FISHING_ROD
											| items.getType() == Material.BOW
											| items.getType() == Material.FLINT_AND_STEEL)  {
										ItemMeta itemsMeta = items.getItemMeta();
										itemsMeta.spigot().setUnbreakable(true);
										items.setItemMeta(itemsMeta);
									}
								}
							}
							p.updateInventory();
						}
					}, 0L);
				} else {
					return;
				}
			}
		});
		
		// The kill count for this player starts at 0 on each join.
		FFA.kills.put(p, 0);
		
		// Reads the keys written by SetSpawnCommand for the map number in FFA.map; yaw and pitch
		// were stored as doubles and are cast back to float here. Missing numeric keys read as 0.
		World w = Bukkit.getWorld(FFA.cfg.getString("Maps." + FFA.map + ".Spawn.World"));
		double x = FFA.cfg.getDouble("Maps." + FFA.map + ".Spawn.X");
		double y = FFA.cfg.getDouble("Maps." + FFA.map + ".Spawn.Y");
		double z = FFA.cfg.getDouble("Maps." + FFA.map + ".Spawn.Z");
		float yaw = (float) FFA.cfg.getDouble("Maps." + FFA.map + ".Spawn.Yaw");
		float pitch = (float) FFA.cfg.getDouble("Maps." + FFA.map + ".Spawn.Pitch");
		Location spawn = new Location(w, x, y, z, yaw, pitch);
		p.teleport(spawn);
		p.playSound(p.getLocation(), Sound.LEVEL_UP, 1.0f, 3.0f);
		// Each player in FFA.spectator is hidden from the newcomer.
		for(Player players : FFA.spectator) {
			p.hidePlayer(players);
		}
		
		// Registering the player and storing the name in MySQL also run asynchronously, so the
		// join itself does not wait on the database.
		Bukkit.getScheduler().runTaskAsynchronously(FFA.plugin, new Runnable() {
			
			
			@Override
			public void run() {
				MySQL.registerPlayer(p);
				MySQL.setPlayerName(p);
			}
		});
		
	}

}
