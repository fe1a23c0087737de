/*
 * Every mode runs the same skip test and otherwise passes one title string to s4_2.a with a
 * modifier built from spacing minus itemHeight. Mode 0 reads CorporateAccount.name with z_2.h,
 * sizes 16 and 22 and Colors.textPrimary. Mode 1 casts account to String and uses z_2.f, 14, 19
 * and Colors.textSecondary. Any other mode reads PaymentMethod.name like mode 0, but passes 6
 * instead of 5 to a_2.o.
 */
package app.payment.ui

import F1.z_2
import L0.m_2
import L0.q_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import app.theme.Colors
import app.ride.ui.S2_2
import app.ride.ui.s4_2
import tormevan.rider.data.payment.CorporateAccount
import tormevan.rider.data.payment.PaymentMethod

/**
 * Single-line title text of a corporate account, a plain string or a payment method.
 */
class PaymentMethodItem(private val spacing: Float, private val itemHeight: Float, private val account: Any, private val mode: Int) : (m_2, Int) -> Unit {
    public override operator fun invoke(composer: m_2, changed: Int) {
        when (mode) {
            0 -> {
                // The test holds when bit 2 is set and bits 1 and 8 are clear, so 2 passes while 3
                // and 10 fail; even then, the body is skipped only if G() is true.
                if ((changed and 11) == 2 && (composer as q_2).G()) {
                    composer.U()
                } else {
                    // The second d_2.v argument is spacing minus itemHeight. With spacing 40 and
                    // itemHeight 18 it is 22, and it turns negative whenever itemHeight exceeds
                    // spacing.
                    val modifier = a_2.o(d_2.v(X0.j_2.a, 0f, spacing - itemHeight, 1), 0f, 0f, 5f, 0f, 11)
                    val text = (account as CorporateAccount).name
                    val fontWeight = z_2.h
                    val fontSize = S2_2.e(16)
                    val color = Colors.textPrimary
                    s4_2.a(text, modifier, color, fontSize, null, fontWeight, null, 0L, null, null, S2_2.e(22), 0, false, 1, null, null, composer, 0x30C00, 0xC06, 0xDBD0)
                }
            }
            1 -> {
                if ((changed and 11) == 2 && (composer as q_2).G()) {
                    composer.U()
                } else {
                    val modifier = a_2.o(d_2.v(X0.j_2.a, 0f, spacing - itemHeight, 1), 0f, 0f, 5f, 0f, 11)
                    val fontWeight = z_2.f
                    val fontSize = S2_2.e(14)
                    val color = Colors.textSecondary
                    val lineHeight = S2_2.e(19)
                    s4_2.a(account as String, modifier, color, fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 1, null, null, composer, 0x30C00, 0xC06, 0xDBD0)
                }
            }
            else -> {
                if ((changed and 11) == 2 && (composer as q_2).G()) {
                    composer.U()
                } else {
                    val modifier = a_2.o(d_2.v(X0.j_2.a, 0f, spacing - itemHeight, 1), 0f, 0f, 6f, 0f, 11)
                    s4_2.a((account as PaymentMethod).name, modifier, Colors.textPrimary, S2_2.e(16), null, z_2.h, null, 0L, null, null, S2_2.e(22), 0, false, 1, null, null, composer, 0x30C00, 0xC06, 0xDBD0)
                }
            }
        }
    }
}
