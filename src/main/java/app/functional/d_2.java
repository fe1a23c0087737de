package app.functional;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments (the suspend lambdas that implement it take their continuation as the
 * second); callers invoke it as Function2.invoke(first, second).
 */
public interface d_2 extends Function2 {
}
