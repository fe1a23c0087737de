/*
 * A zero-argument function that does nothing and always returns Unit.
 */
package app.navigation.mandatoryupdate

import app.functional.NullaryFunction

internal object NoOpAction : NullaryFunction {
    override fun invoke(): Any = Unit
}
