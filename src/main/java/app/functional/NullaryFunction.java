/*
 * Zero-argument Kotlin function type whose invoke takes no inputs and returns Object.
 */
package app.functional;

import kotlin.jvm.functions.Function0;

public interface NullaryFunction extends Function0<Object> {
    public abstract Object invoke();
}
