package app.functional;

import kotlin.Function;

/**
 * Kotlin function type taking three arguments.
 */
public interface TernaryFunction extends Function {
    public abstract Object invoke(Object obj, Object obj2, Object obj3);
}
