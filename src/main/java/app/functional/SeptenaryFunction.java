/*
 * Seven-argument Kotlin function type. Each argument and the result is Object, which leaves all
 * casts to callers.
 */
package app.functional;

import kotlin.jvm.functions.Function7;

public interface SeptenaryFunction extends Function7<Object, Object, Object, Object, Object, Object, Object, Object> {

    public abstract Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);
}
