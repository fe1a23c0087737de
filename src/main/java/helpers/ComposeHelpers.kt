package helpers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** A new interaction source, remembered in the current slot of [composer]. */
fun rememberNewInteractionSource(composer: Composer): MutableInteractionSource {
    val source = MutableInteractionSource()
    composer.updateRememberedValue(source)
    return source
}

/** Suspends until no pointer is pressed any more. */
suspend fun AwaitPointerEventScope.awaitPointerRelease() {
    do {
        val event = awaitPointerEvent()
    } while (event.changes.any { it.pressed })
}
