/*
 * Supplies a navigation destination's content that ignores the back stack entry and change flags
 * and shows SaveCardAlert with a null first argument.
 */
package app.compose2

import L0.*
import L0.m_2
import androidx.navigation.NavBackStackEntry
import app.camera.compose.DialogScreensKt.SaveCardAlert

/**
 * Composable content slot that shows [SaveCardAlert].
 */
object WebViewSlotLambda : (NavBackStackEntry, m_2, Int) -> Unit {
    override fun invoke(entry: NavBackStackEntry, composer: m_2, changed: Int) {
        SaveCardAlert(null, composer, 0)
    }
}
