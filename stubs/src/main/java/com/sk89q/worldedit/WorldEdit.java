// Stand-in for WorldEdit and its session manager.
package com.sk89q.worldedit;

import org.bukkit.entity.Player;

import java.util.Optional;

public class WorldEdit {
    /**
     * New instance per call, unlike WorldEdit's singleton.
     */
    public static WorldEdit getInstance() {
        return new WorldEdit();
    }

    public WorldEdit getSessionManager() {
        return this;
    }

    public LocalSession get(Player player) {
        return world -> Optional.ofNullable(player.selection()).orElseThrow(IncompleteRegionException::new);
    }
}
