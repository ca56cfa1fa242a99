/*
 * Final class with a private constructor, so no code outside it can create instances.
 */
package x.genesisX.libs.kotlin.jvm.internal;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
