package app.compose2

import L0.*
import L0.m_2
import Z3.n_2
import app.camera.compose.DialogScreensKt.SaveCardAlert

/**
 * Composable content slot that shows [SaveCardAlert].
 */
object WebViewSlotLambda : (n_2, m_2, Int) -> Unit {
    /**
     * Ignores entry and changed, and SaveCardAlert always gets null and 0.
     */
    override fun invoke(entry: n_2, composer: m_2, changed: Int) {
        SaveCardAlert(null, composer, 0)
    }
}
