package app.camera.preview

import androidx.compose.runtime.MutableState

/**
 * Sets [flag] (to true only for kind 1, otherwise to false) and then runs [callback].
 */
internal class BooleanSetterAction(
    private val kind: Int,
    private val callback: () -> Unit,
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0, 2 and any other value all clear the flag; only kind 1 sets it.
        if (kind == 0) {
            flag.value = false
            callback()
        } else if (kind == 1) {
            flag.value = true
            callback()
        } else if (kind == 2) {
            flag.value = false
            callback()
        } else {
            flag.value = false
            callback()
        }
    }
}
