package app.functional;

import kotlin.Function;

/**
 * Kotlin function type taking four arguments.
 */
public interface QuaternaryFunction extends Function {
    public abstract Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
