/*
 * Annotation with a required version, kept only in class files.
 */
package x.genesisX.libs.kotlin;

public @interface SinceKotlin {
    String version();
}
