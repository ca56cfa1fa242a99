/*
 * Wraps Arrays.asList, returning a fixed-size list view backed by the given array.
 */
package x.genesisX.libs.kotlin.collections;

import java.util.Arrays;
import java.util.List;

class ArraysUtilJVM {
    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
