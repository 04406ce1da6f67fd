/* Stand-in for Bukkit's ItemMeta: only its Spigot part, which marks an item unbreakable. */
package org.bukkit.inventory.meta;

public class ItemMeta {

	private final Spigot spigot = new Spigot();

	public Spigot spigot() {
		return spigot;
	}

	public static class Spigot {

		private boolean unbreakable;

		public void setUnbreakable(boolean unbreakable) {
			this.unbreakable = unbreakable;
		}

		public boolean isUnbreakable() {
			return unbreakable;
		}

	}

}
