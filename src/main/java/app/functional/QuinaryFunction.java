package app.functional;

import kotlin.Function;

/**
 * Kotlin function type taking five arguments.
 */
public interface QuinaryFunction extends Function {
    public abstract Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
