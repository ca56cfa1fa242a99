// Stand-in for WorldEdit's Region.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.math.BlockVector3;

/**
 * Takes two corners, x y z each; WorldEdit's Region is an interface.
 */
public record Region(int... corners) {
    public BlockVector3 getMinimumPoint() {
        return new BlockVector3(Math.min(corners[0], corners[3]), Math.min(corners[1], corners[4]), Math.min(corners[2], corners[5]));
    }

    public int getWidth() {
        return size(0);
    }

    public int getHeight() {
        return size(1);
    }

    public int getLength() {
        return size(2);
    }

    private int size(int axis) {
        return Math.abs(corners[axis] - corners[axis + 3]) + 1;
    }
}
