package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates the saveable flag that starts out as false. */
object MutableFlagFactory : () -> MutableState<Boolean> {

    /**
     * Each call returns a new state starting false, so nothing is shared between callers.
     */
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
