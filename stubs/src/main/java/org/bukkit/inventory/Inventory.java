/* Stand-in for Bukkit's Inventory: numbered slots, each holding an item or null. */
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {

	private final InventoryType type;
	private final ItemStack[] contents;

	public Inventory(InventoryType type, int size) {
		this.type = type;
		this.contents = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int index) {
		return contents[index];
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		clear();
		// Surplus items are silently dropped, where Bukkit throws IllegalArgumentException for
		// more items than slots.
		System.arraycopy(items, 0, contents, 0, Math.min(items.length, contents.length));
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

}
