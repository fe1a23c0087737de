/*
 * Returns a pointer block that suspends until awaitPointerRelease returns.
 */
package app.ui.shadow

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import helpers.awaitPointerRelease

fun CollectSettingsCoroutine(): suspend AwaitPointerEventScope.() -> Unit = {
    awaitPointerRelease()
}
