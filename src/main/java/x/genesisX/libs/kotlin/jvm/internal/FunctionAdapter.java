/*
 * Interface whose implementors expose the Function they delegate to through getFunctionDelegate.
 */
package x.genesisX.libs.kotlin.jvm.internal;

import x.genesisX.libs.kotlin.Function;
import x.genesisX.libs.kotlin.SinceKotlin;

@SinceKotlin(version = "1.4")
public interface FunctionAdapter {
    Function<?> getFunctionDelegate();
}
