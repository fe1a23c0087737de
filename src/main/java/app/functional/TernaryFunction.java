/*
 * Three-argument Kotlin function type with Object arguments and an Object result.
 */
package app.functional;

import kotlin.jvm.functions.Function3;

public interface TernaryFunction extends Function3<Object, Object, Object, Object> {
    public abstract Object invoke(Object obj, Object obj2, Object obj3);
}
