/*
 * Stand-in for Bukkit's Player: a name with the permissions given when it is made, a UUID derived
 * from the name, the messages it receives (kept, and printed with its name in front), and the state
 * that the plug-in sets.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final List<String> messages = new CopyOnWriteArrayList<>();
	private final Set<Player> hidden = ConcurrentHashMap.newKeySet();
	private final Map<PotionEffectType, PotionEffect> effects = new ConcurrentHashMap<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Spigot spigot = new Spigot();
	private String displayName;
	private String playerListName;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private boolean flying;
	private double health = 20;
	private int level;
	private float exp;
	private int fireTicks;

	public Player(String name, Location location, String... permissions) {
		super(location);
		this.name = name;
		this.displayName = name;
		this.playerListName = name;
		this.permissions = Set.of(permissions);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + ": " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPlayerListName() {
		return playerListName;
	}

	/** As on a server, a list name longer than 16 characters is refused. */
	public void setPlayerListName(String playerListName) {
		if (playerListName.length() > 16) {
			throw new IllegalArgumentException("Player list names can only be a maximum of 16 characters long");
		}
		this.playerListName = playerListName;
	}

	/** Printed, so that the example shows where a player lands. */
	@Override
	public boolean teleport(Location location) {
		boolean moved = super.teleport(location);
		if (moved) {
			System.out.println(name + " teleported to " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ());
		}
		return moved;
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** There is no client to resend the inventory to. */
	public void updateInventory() {
	}

	/** The player leaves the server, with a PlayerQuitEvent. */
	public void kickPlayer(String message) {
		System.out.println(name + " kicked: " + message);
		Bukkit.getServer().quit(this);
	}

	/** The stand-in has only the main scoreboard, which every player sees. */
	public void setScoreboard(Scoreboard scoreboard) {
	}

	/** There is no client to play a sound to. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public Spigot spigot() {
		return spigot;
	}

	public static class Spigot {

		private boolean collides = true;

		public void setCollidesWithEntities(boolean collides) {
			this.collides = collides;
		}

		public boolean getCollidesWithEntities() {
			return collides;
		}

	}

}
