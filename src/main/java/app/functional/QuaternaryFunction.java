/*
 * Four-argument Kotlin function type in which every argument and the result is typed Object.
 */
package app.functional;

import kotlin.jvm.functions.Function4;

public interface QuaternaryFunction extends Function4<Object, Object, Object, Object, Object> {
    public abstract Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
