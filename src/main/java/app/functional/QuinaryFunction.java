/*
 * Five-argument Kotlin function type whose arguments and result are all plain Object.
 */
package app.functional;

import kotlin.jvm.functions.Function5;

public interface QuinaryFunction extends Function5<Object, Object, Object, Object, Object, Object> {
    public abstract Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
