/*
 * Gives the saved typed code its starting state, a new MutableState holding an empty string,
 * through one shared INSTANCE.
 */
package feature.codeinput

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class CodeInputInitialState : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }

    companion object {
        val INSTANCE = CodeInputInitialState()
    }
}
