package app.payment.ui

import L0.m_2
import L0.q_2
import L0.G
import L0.U
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import coil.compose.AsyncImage
import tormevan.rider.data.payment.CorporateMethod

/**
 * Icon of a corporate payment method; every mode draws the same image.
 */
class CorporateMethodLabel(private val method: CorporateMethod, private val mode: Int) : (m_2, Int) -> Unit {
    public override operator fun invoke(composer: m_2, changed: Int) {
        // Mode is never read; every instance draws the same icon.
        if ((changed and 11) == 2 && (composer as q_2).G()) {
            composer.U()
        } else {
            val padded = a_2.o(X0.j_2.a, 0f, 0f, 16f, 0f, 11)
            // The icon is a fixed 27-unit square with 16 units of end padding.
            val modifier = d_2.p(padded, 27f)
            // The icon is loaded from the address the server gives for the method.
            val image: @androidx.compose.runtime.Composable () -> Unit = { AsyncImage(model = method.icon, contentDescription = null, modifier = modifier) }
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            (image as (m_2, Int) -> Unit)(composer, 0)
        }
    }
}
