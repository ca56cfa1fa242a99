// Stand-in for WorldEdit's LocalSession.
package com.sk89q.worldedit;

import com.sk89q.worldedit.regions.Region;

public interface LocalSession {
    Region getSelection(Object world) throws IncompleteRegionException;
}
