package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import localization.Translations

/** A text field of a form: its text (null until edited) and whether it is marked as faulty. */
typealias FieldState = app.lifecycle.ui.EmailFieldState

/** The text of [key]; a key without a text reads as the key itself. */
fun translate(translations: Translations, key: String): String = translations.get(key)

/**
 * Hands the results that other screens left in [entry]'s saved state to [onResult] each time the
 * screen shows again (a screen above it sets them as it pops itself; the entry is started again
 * then, resumed only once its transition is over).
 */
@Composable
fun CollectResults(entry: NavBackStackEntry, onResult: (SavedStateHandle) -> Unit) {
    val current = rememberUpdatedState(onResult)
    DisposableEffect(entry) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) current.value(entry.savedStateHandle)
        }
        entry.lifecycle.addObserver(observer)
        onDispose { entry.lifecycle.removeObserver(observer) }
    }
}
