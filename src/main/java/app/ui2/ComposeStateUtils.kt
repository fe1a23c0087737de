/*
 * Compose helpers for keyed rendering, retrying and sheet state. observeAndRender keeps a
 * remembered ComposableRenderer holding the last value and a list of keyed RenderItems. When the
 * value changes, it rebuilds that list so that keys already shown stay next to the new one, each
 * wrapped in a FadeTransition. renderWithState reads the holder's current value, starts
 * DismissTimer.run for it and hands the value on to observeAndRender. repeatSuspend retries a
 * suspend block after cancellation, and rememberHiddenSheetState wraps a hidden modal sheet state
 * and a keyboard tracker in one remembered SheetController.
 */
package app.ui2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalTextInputService
import app.app.ui.compose.ComposableSingletons
import app.dispatch.ComposableRenderer
import app.dispatch.DismissTimer
import app.dispatch.FadeTransition
import app.dispatch.RenderItem
import app.sheet.KeyboardVisibility
import app.sheet.SheetController
import app.ui.compose.CoroutineScopeHolder
import app.ui.compose.ValueWrapper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

object ComposeStateUtils {

        @Composable
        fun observeAndRender(
            value: ValueWrapper?,
            modifier: Modifier,
            content: @Composable (ValueWrapper) -> Unit,
        ) {
            // first starts as a fresh Any(), so the first real value, null included, never equals
            // it and the list is built on the first composition.
            val containerHolder = remember {
                ComposableRenderer().apply {
                    first = Any()
                    changed = ArrayList()
                }
            }
            val changedList = containerHolder.changed
            if (value != containerHolder.first) {
                containerHolder.first = value
                // Keeps the keys that are still shown and adds the new current one
                val keys = changedList.map { it.key }.toMutableList()
                // Skipping an existing key prevents duplicates: keys [A] with value B become [A,
                // B], and a return to A leaves [A, B] unchanged.
                if (!keys.contains(value)) {
                    keys.add(value)
                }
                changedList.clear()
                // filterNotNull drops a null value, so null adds no item; mapTo refills the
                // cleared list in place, so containerHolder.changed keeps the same list object.
                keys.filterNotNull().mapTo(changedList) { itemKey ->
                    RenderItem(itemKey) { children ->
                        FadeTransition(itemKey, value, keys, containerHolder, children)
                    }
                }
            }
            Box(modifier) {
                // The holder receives the scope of the current composition on every pass, and
                // FadeTransition is given this same holder.
                containerHolder.scope = currentRecomposeScope
                for (index in 0 until changedList.size) {
                    val item = changedList[index]
                    // key ties each item's composition to its key, so adding or removing keys does
                    // not shift state between items.
                    key(item.key) {
                        item.content { content(item.key) }
                    }
                }
            }
        }

        @Composable
        fun renderWithState(
            value: CoroutineScopeHolder,
            modifier: Modifier = Modifier,
            content: @Composable (ValueWrapper) -> Unit = ComposableSingletons.content,
        ) {
            val currentState = value.current.value
            val accessibilityManager = LocalAccessibilityManager.current
            // The effect restarts whenever currentState changes, cancelling the DismissTimer run
            // for the previous value.
            LaunchedEffect(currentState) {
                DismissTimer.run(currentState, accessibilityManager)
            }
            observeAndRender(value.current.value, modifier, content)
        }

        // Runs the block up to count times, starting over after each cancellation
        suspend fun repeatSuspend(count: Int, block: suspend () -> Unit) {
            // If count is zero or less, block never runs and the function returns normally.
            for (attempt in 0 until count) {
                try {
                    block()
                    return
                } catch (e: CancellationException) {
                    // This throws when the caller's own coroutine is cancelled, so only
                    // cancellations raised inside block are retried.
                    currentCoroutineContext().ensureActive()
                    // With count 3, attempts 0 and 1 swallow the cancellation and attempt 2
                    // rethrows it.
                    if (attempt == count - 1) throw e
                }
            }
        }

        @Composable
        fun rememberHiddenSheetState(
            confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
        ): SheetController {
            val sheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                tween(),
                confirmValueChange,
                true,
            )
            // rememberUpdatedState keeps one State object whose value is refreshed on each
            // composition with whether the IME bottom inset is above zero.
            val imeVisible = rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
            val inputService = LocalTextInputService.current
            // KeyboardVisibility is created once, so it keeps the inputService from the first
            // composition.
            val keyboard = remember { KeyboardVisibility(inputService, imeVisible) }
            return remember {
                SheetController(sheetState, keyboard)
            }
        }

}
