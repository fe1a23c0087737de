/*
 * Six-argument Kotlin function type. All six arguments and the result are Object, so callers must
 * cast.
 */
package app.functional;

import kotlin.jvm.functions.Function6;

public interface SenaryFunction extends Function6<Object, Object, Object, Object, Object, Object, Object> {
    public abstract Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);
}
