/*
 * Checks MutableStateSaveFunction and MutableStateRestoreFunction, which save and restore a
 * Compose MutableState through an inner Saver while keeping its mutation policy. They are run with
 * SupportedValueChecker as the saver scope. Null values, a MutableState that is not a snapshot
 * state, and the checker's own canBeSaved answers are covered as well.
 */
package state.saver

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotMutableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@Suppress("UNCHECKED_CAST")
class MutableStateSaverTest {
    /**
     * Save uppercases and passes null through, and restore lowercases, so "abc" is saved as "ABC"
     * and restored as "abc".
     */
    private val upper = Saver<Any?, Any>(save = { (it as String?)?.uppercase() }, restore = { (it as String).lowercase() })
    private val scope = SupportedValueChecker()

    @Test
    fun savingAndRestoringKeepTheMutationPolicy() {
        val state = mutableStateOf<Any?>("abc", neverEqualPolicy())
        // Saving returns a new snapshot state holding the saved value, "ABC", with the same policy
        // object as the source.
        val saved = MutableStateSaveFunction(upper, 0).invoke(scope, state) as SnapshotMutableState<Any?>
        assertEquals("ABC", saved.value)
        assertSame(neverEqualPolicy<Any?>(), saved.policy)

        // Restoring maps "ABC" back to "abc" and again keeps the neverEqualPolicy.
        val restored = MutableStateRestoreFunction(upper, 0).invoke(saved) as SnapshotMutableState<Any?>
        assertEquals("abc", restored.value)
        assertSame(neverEqualPolicy<Any?>(), restored.policy)
    }

    @Test
    fun nullValuesAndForeignStates() {
        // Created with 1, the save function turns a null-valued state into null itself. Created
        // with 0, it returns a state holding null.
        assertNull(MutableStateSaveFunction(upper, 1).invoke(scope, mutableStateOf<Any?>(null)))
        assertEquals(null, (MutableStateSaveFunction(upper, 0).invoke(scope, mutableStateOf<Any?>(null)) as MutableState<*>).value)
        assertNull((MutableStateRestoreFunction(upper, 0).invoke(mutableStateOf<Any?>(null)) as MutableState<*>).value)
        val foreign = object : MutableState<Any?> {
            override var value: Any? = "x"
            override fun component1(): Any? = value
            override fun component2(): (Any?) -> Unit = { value = it }
        }
        // A MutableState that is not a SnapshotMutableState is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { MutableStateSaveFunction(upper, 0).invoke(scope, foreign) }
        assertNull(NullResultFunction())
    }

    @Test
    fun theScopeAcceptsWhatASavedStateHandleStores() {
        // A String can be saved and a bare Any cannot; two checkers compare equal.
        assertEquals(true, scope.canBeSaved("text"))
        assertEquals(false, scope.canBeSaved(Any()))
        assertEquals(SupportedValueChecker(), scope)
    }
}
