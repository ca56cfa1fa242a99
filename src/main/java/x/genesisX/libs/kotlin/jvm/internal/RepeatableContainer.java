/*
 * Marker annotation with no elements, kept at runtime so reflection can see it, and allowed only
 * on annotation type declarations.
 */
package x.genesisX.libs.kotlin.jvm.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import x.genesisX.libs.kotlin.SinceKotlin;

@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@SinceKotlin(version = "1.6")
public @interface RepeatableContainer {
}
