package app.payment.ui

import L0.G
import L0.U
import L0.m_2
import L0.q_2

/**
 * Empty composable content: only skips to the group end when nothing changed.
 */
object RecomposeGuard : (m_2, Int) -> Unit {
    public override operator fun invoke(composer: m_2, changed: Int) {
        // Value 2 in the low bits means the parameters are unchanged, so skipping is allowed.
        if ((changed and 11) == 2) {
            val impl = composer as q_2
            if (impl.G()) { impl.U() }
        }
    }
}
