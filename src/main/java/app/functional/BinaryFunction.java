/*
 * Two-argument Kotlin function type whose arguments and result are fixed to Object.
 */
package app.functional;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends Function2<Object, Object, Object> {
    public abstract Object invoke(Object obj, Object obj2);
}
