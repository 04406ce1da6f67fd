/* Stand-in for Bukkit's InventoryHolder: the owner of an inventory. */
package org.bukkit.inventory;

public interface InventoryHolder {
}
