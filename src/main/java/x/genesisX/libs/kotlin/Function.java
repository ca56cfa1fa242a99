/*
 * Declares no members; only carries the type parameter R.
 */
package x.genesisX.libs.kotlin;

public interface Function<R> {
}
