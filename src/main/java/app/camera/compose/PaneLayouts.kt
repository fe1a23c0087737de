/*
 * Renders a bottom-anchored pane driven by a view model's flows, and offers index and range checks
 * that throw descriptive exceptions. PaneScreen collects the view model's busy, source-update and
 * enabled flows as Compose state, derives an active flag and passes everything to PaneLayout,
 * which places PaneContent beneath a weighted spacer. The check functions return silently on valid
 * input and otherwise build a message and throw.
 */
package app.camera.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import navigation.PaneNavigator
import pane.PaneViewModel
import screen.ScreenParams
import text.StringProvider

@Composable
fun PaneScreen(
    isHidden: Boolean,
    navigator: PaneNavigator,
    params: ScreenParams,
    viewModel: PaneViewModel = hiltViewModel(),
    expanded: Boolean = false,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val busy = viewModel.busy.collectAsState()
    val state = viewModel.source.updates().collectAsState()
    val enabled = viewModel.enabled.collectAsState()

    // Only active while enabled and not hidden by the caller.
    val active = remember(isHidden, enabled.value) { enabled.value && !isHidden }
    val value = state.value
    // The lambda captures the active value it was built with, so keying on active rebuilds it
    // whenever the flag changes.
    val onAction = remember(navigator, active) { { navigator.onResult(active) } }

    PaneLayout(value, active, onAction, busy.value, params, viewModel.title, expanded)

    // Keyed on lifecycle and view model, so bind runs once per pair and runs again only when
    // either one changes.
    LaunchedEffect(lifecycle, viewModel) {
        viewModel.bind(lifecycle)
    }
}

@Composable
fun PaneLayout(
    value: StringProvider?,
    active: Boolean,
    onAction: () -> Unit,
    busy: Boolean?,
    params: ScreenParams,
    title: String,
    expanded: Boolean,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Pushes the surface to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        Surface(color = Color.Transparent) {
            PaneContent(params, value, busy, title, onAction, expanded, active)
        }
    }
}

/**
 * Valid only when 0 <= index < size; for example, index 3 with size 3 fails with "index (3) must
 * be less than size (3)".
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message: String
    if (index >= 0) {
        if (size < 0) {
            // The capacity is the 15-character prefix plus the size's sign and digits; for
            // example, size -4 gives 17.
            val capacity = size.toString().length + 15
            val text = StringBuilder(capacity).append("negative size: ").append(size).toString()
            throw IllegalArgumentException(text)
        }
        message = Formats.lenient("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = Formats.lenient("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Checks that [start] and [end] describe a valid range within a sequence of [size] elements.
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        // Start is judged first: start 5, end 2, size 10 reports end below start, while start 2,
        // end 12, size 10 reports the end index as too large.
        val message = if (start >= 0 && start <= size) {
            if (end >= 0 && end <= size) {
                Formats.lenient(
                    "end index (%s) must not be less than start index (%s)",
                    Integer.valueOf(end),
                    Integer.valueOf(start)
                )
            } else {
                badPositionIndex(end, size, "end index")
            }
        } else {
            badPositionIndex(start, size, "start index")
        }
        throw IndexOutOfBoundsException(message)
    }
}

/**
 * Returns the message for the caller to throw, and throws IllegalArgumentException itself only
 * when the size is negative.
 */
fun badPositionIndex(index: Int, size: Int, description: String): String {
    if (index < 0) {
        return Formats.lenient("%s (%s) must not be negative", description, index)
    }
    if (size < 0) {
        val capacity = size.toString().length + 15
        val text = StringBuilder(capacity).append("negative size: ").append(size).toString()
        throw IllegalArgumentException(text)
    }
    return Formats.lenient("%s (%s) must not be greater than size (%s)", description, index, size)
}
