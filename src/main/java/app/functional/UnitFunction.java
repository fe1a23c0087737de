/*
 * Subtype of Kotlin's Function that has no members and adds no arity or method.
 */
package app.functional;

import kotlin.Function;

public interface UnitFunction extends Function {
}
