/*
 * Creates the initial saved state for the entered code: a new mutable string state, empty at
 * first.
 */
package app.promocode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EmptyStateLambda : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
