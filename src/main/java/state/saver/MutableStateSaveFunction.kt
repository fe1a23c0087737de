/*
 * Turns a MutableState into a savable form by saving its value through the converter. It wraps the
 * saved result in a new state that keeps the original snapshot mutation policy.
 */
package state.saver

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotMutableState

class MutableStateSaveFunction(
    private val converter: Saver<Any?, Any>,
    private val kind: Int
) : (SaverScope, MutableState<*>) -> Any? {

    override fun invoke(scope: SaverScope, state: MutableState<*>): Any? {
        return when (kind) {
            0 -> {
                // Only a SnapshotMutableState is accepted because its policy is read below; any
                // other implementation fails here with IllegalArgumentException.
                require(state is SnapshotMutableState<*>) {
                    "If you use a custom MutableState implementation you have to write a " +
                        "custom Saver and pass it as a saver param to rememberSaveable()"
                }
                // Kind 0 passes the value, even null, to save and always returns a state, so a
                // null save result still yields a state holding null.
                state.value.let {
                    mutableStateOf(
                        with(converter) { scope.save(it) },
                        state.policy as SnapshotMutationPolicy<Any?>
                    )
                }
            }

            else -> {
                require(state is SnapshotMutableState<*>) {
                    "If you use a custom MutableState implementation you have to write a " +
                        "custom Saver and pass it as a saver param to rememberSaveable()"
                }
                // A null saved value yields no state at all
                with(converter) { scope.save(state.value) }?.let {
                    mutableStateOf(it, state.policy as SnapshotMutationPolicy<Any?>)
                }
            }
        }
    }
}
