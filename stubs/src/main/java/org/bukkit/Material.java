/* Stand-in for Bukkit's Material: the item types the plug-in names. */
package org.bukkit;

public enum Material {
	AIR, IRON_SWORD, FISHING_ROD, BOW, ARROW, FLINT_AND_STEEL, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
