/*
 * Converts an inventory to and from the semicolon-separated text stored in the Inventare table.
 * StringToInventory reverses InventoryToString as long as every number parses and every material
 * name still exists.
 */
package de.renrelix.FFA;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Turns an inventory into text for MySQL and back: the size, then slot, material, amount and
 * durability of every non-empty slot, as "36;0#IRON_SWORD#1#0;7#ARROW#5#0".
 */
public class Serializer {

	public static String InventoryToString(Inventory inv) {
		StringBuilder text = new StringBuilder().append(inv.getSize());
		ItemStack[] contents = inv.getContents();
		for (int slot = 0; slot < contents.length; slot++) {
			ItemStack item = contents[slot];
			// Empty and AIR slots are skipped, so an empty 36-slot inventory becomes just "36".
			if (item != null && item.getType() != Material.AIR) {
				text.append(";").append(slot).append("#").append(item.getType().name()).append("#").append(item.getAmount()).append("#").append(item.getDurability());
			}
		}
		return text.toString();
	}

	public static Inventory StringToInventory(String text) {
		String[] slots = text.split(";");
		// Bukkit accepts only multiples of 9 for this size, which 36 satisfies.
		Inventory inv = Bukkit.createInventory(null, Integer.parseInt(slots[0]));
		for (int i = 1; i < slots.length; i++) {
			String[] item = slots[i].split("#");
			// Only material, amount and durability pass through the text; no other item data is
			// written.
			ItemStack is = new ItemStack(Material.valueOf(item[1]), Integer.parseInt(item[2]));
			is.setDurability(Short.parseShort(item[3]));
			inv.setItem(Integer.parseInt(item[0]), is);
		}
		return inv;
	}

}
