/* Stand-in for Bukkit's InventoryType: the kinds of inventory the plug-in tells apart. */
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, PLAYER, CREATIVE
}
