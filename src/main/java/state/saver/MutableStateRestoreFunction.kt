/*
 * Rebuilds a MutableState from a saved one by running the converter's restore on the stored value.
 * It wraps the result in a new state that keeps the saved state's snapshot mutation policy.
 */
package state.saver

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotMutableState

class MutableStateRestoreFunction(
    private val converter: Saver<Any?, Any>,
    private val kind: Int
) : Function1<MutableState<*>, Any?> {

    override fun invoke(state: MutableState<*>): Any? {
        when (kind) {
            0 -> {
                // Both kinds require a SnapshotMutableState and throw IllegalArgumentException
                // otherwise; a null stored value skips restore and gives a state holding null.
                require(state is SnapshotMutableState<*>)
                val original = if (state.value != null) {
                    with(converter) { restore(state.value!!) }
                } else {
                    null
                }
                return mutableStateOf(original, state.policy as SnapshotMutationPolicy<Any?>)
            }

            else -> {
                require(state is SnapshotMutableState<*>)
                val original = if (state.value != null) {
                    with(converter) { restore(state.value!!) }
                } else {
                    null
                }
                return mutableStateOf(original, state.policy as SnapshotMutationPolicy<Any?>)
            }
        }
    }
}
