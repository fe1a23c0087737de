package app.functional;

import kotlin.Function;

/**
 * Kotlin function type taking seven arguments.
 */
public interface SeptenaryFunction extends Function {

    public abstract Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);
}
