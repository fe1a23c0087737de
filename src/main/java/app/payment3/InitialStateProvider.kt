/*
 * Supplies a fresh Compose state holder chosen by tag: tag 1 gives a long state starting at -1,
 * and tag 0 or any other tag gives an empty-string state compared by structural equality.
 */
package app.payment3

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class InitialStateProvider(
    val tag: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (tag) {
            0 -> mutableStateOf("", structuralEqualityPolicy())
            1 -> mutableLongStateOf(-1L)
            else -> mutableStateOf("", structuralEqualityPolicy()) // default for third initializer
        }
    }

    companion object {
        val EMPTY_STRING_STATE = InitialStateProvider(0)
        val MINUS_ONE_LONG_STATE = InitialStateProvider(1)
        val EMPTY_STRING_STATE_ALT = InitialStateProvider(2)
    }
}
