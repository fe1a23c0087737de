/*
 * Answers canBeSaved with SavedStateHandle.validateValue and exposes that same function reference
 * as its delegate.
 */
package state.saver

import androidx.compose.runtime.saveable.SaverScope
import androidx.lifecycle.SavedStateHandle
import kotlin.jvm.internal.FunctionAdapter

/** Accepts only values that a [SavedStateHandle] can store. */
class SupportedValueChecker : SaverScope, FunctionAdapter {

    override fun canBeSaved(value: Any): Boolean = SavedStateHandle.validateValue(value)

    override fun getFunctionDelegate(): Function<*> = SavedStateHandle.Companion::validateValue

    /**
     * Equality and hash use only the delegate, so any SaverScope that is also a FunctionAdapter
     * with the same delegate counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SaverScope && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
