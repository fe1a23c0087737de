package unnamed

import D0.i2_2
import androidx.compose.runtime.MutableState

/** Runs [i2_2.e] once when areas exist but none is selected, then records in [flagState] that it ran. */
class ReadyFlagCollector(
    val isEnabled: Boolean,
    val areaCode: Int?,
    val coroutineScopeHolder: i2_2,
    val flagState: MutableState<Boolean>
) {

    suspend fun collect() {
        // Runs only while areas exist and none is chosen; a null code means no selection.
        if (isEnabled && areaCode == null) {
            // The flag makes the call happen once, even across recompositions and restores.
            if (!flagState.value) {
                coroutineScopeHolder.e()
                flagState.value = true
            }
        }
    }
}
