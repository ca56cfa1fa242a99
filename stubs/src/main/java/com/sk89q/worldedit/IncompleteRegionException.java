// Stand-in for WorldEdit's IncompleteRegionException.
package com.sk89q.worldedit;

/**
 * Extends Exception directly, unlike WorldEdit, where it extends WorldEditException.
 */
public class IncompleteRegionException extends Exception {
}
