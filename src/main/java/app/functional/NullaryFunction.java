package app.functional;

import kotlin.Function;

/**
 * Kotlin function type with no arguments.
 */
public interface NullaryFunction extends Function {
    public abstract Object invoke();
}
