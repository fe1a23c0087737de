package app.functional;

import kotlin.Function;

/**
 * Kotlin function type taking two arguments.
 */
public interface BinaryFunction extends Function {
    public abstract Object invoke(Object obj, Object obj2);
}
