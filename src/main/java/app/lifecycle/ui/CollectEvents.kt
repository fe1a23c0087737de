package app.lifecycle.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Hands each event of [viewModel] (what it queues on its action channel) to [onEvent] while the
 * screen is at least started. The Kotlin side of ButtonsKt.CollectEvents.
 */
@Composable
fun CollectEvents(viewModel: BaseActionViewModel, onEvent: suspend (Any?) -> Any?) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(viewModel, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.stateFlow.collect { onEvent(it) }
        }
    }
}
