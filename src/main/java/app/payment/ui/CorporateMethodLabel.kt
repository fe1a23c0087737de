package app.payment.ui

import K4.p_2
import L0.m_2
import L0.q_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import app.ride.ui.q3_2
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
            val painter = p_2.i(method.iconRes, composer)
            val padded = a_2.o(X0.j_2.a, 0f, 0f, 16f, 0f, 11)
            // The icon is a fixed 27-unit square with 16 units of end padding.
            val modifier = d_2.p(padded, 27f)
            q3_2.a(painter, null, modifier, null, null, 0f, null, composer, 0x1B0, 0x78)
        }
    }
}
