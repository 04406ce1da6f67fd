/* Stand-in for Bukkit's PlayerInventory: 36 slots, and 4 armour slots (boots, leggings, chestplate, helmet) beside them. */
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

	private final ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(InventoryType.PLAYER, 36);
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	/** null clears the armour. */
	public void setArmorContents(ItemStack[] items) {
		Arrays.fill(armor, null);
		if (items != null) {
			System.arraycopy(items, 0, armor, 0, Math.min(items.length, armor.length));
		}
	}

	public void setBoots(ItemStack boots) {
		armor[0] = boots;
	}

	public void setLeggings(ItemStack leggings) {
		armor[1] = leggings;
	}

	public void setChestplate(ItemStack chestplate) {
		armor[2] = chestplate;
	}

	public void setHelmet(ItemStack helmet) {
		armor[3] = helmet;
	}

}
