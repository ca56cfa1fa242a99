// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * Only two constants, unlike Bukkit's full list of materials.
 */
public enum Material {
    STONE, GLASS
}
