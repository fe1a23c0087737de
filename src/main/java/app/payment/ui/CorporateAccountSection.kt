/*
 * Chooses by mode between two nearly identical branches. Each branch obtains one cached b0_2
 * value, converts its h() reading through the object returned by m(f0_2.e), and makes two r_2.a
 * calls under a direction from f0_2.k.a(N1.l.Ltr). The first call wraps a
 * CorporateAccountSectionBody that holds that same b0_2 value. The second wraps a
 * PaymentMethodItem that receives the converted reading as its itemHeight, so the body and the
 * title are built from one shared state.
 */
package app.payment.ui

import L0.b0_2
import L0.m_2
import L0.q_2
import L0.r_2
import T0.f_2
import tormevan.rider.data.payment.CorporateAccount
import tormevan.rider.data.payment.PaymentMethod
import s0.h0_2
import t1.f0_2

/**
 * Card content for a corporate account (mode 0) or a payment method (other modes),
 * laid out left to right and offset by a remembered height.
 */
class CorporateAccountSection(private val item: Any, private val spacing: Float, private val mode: Int) : (h0_2, m_2, Int) -> Unit {
    public override operator fun invoke(scope: h0_2, composer: m_2, changed: Int) {
        when (mode) {
            0 -> {
                // 0x51 is 81, so the test holds only when bit 16 is set and bits 1 and 64 are
                // clear: changed 16 passes, while 17 gives 17 and fails. The body is skipped only
                // if G() is also true.
                if ((changed and 0x51) == 16 && (composer as q_2).G()) {
                    composer.U()
                } else {
                    val impl = composer as q_2
                    impl.a0(995010505)
                    var obj = impl.P()
                    // A new r_2.P(1) is built and handed to l0 only when P() returns L0.l.a;
                    // otherwise the object P() returned is used as is.
                    if (obj === L0.l.a) {
                        obj = r_2.P(1)
                        impl.l0(obj)
                    }
                    val heightState = obj as b0_2
                    impl.t(false)
                    val offset = (impl.m(f0_2.e) as N1.b_2).H(heightState.h())
                    // Mode 0 needs a CorporateAccount and other modes need a PaymentMethod; any
                    // other item makes the cast throw ClassCastException.
                    val account = item as CorporateAccount
                    val direction = f0_2.k.a(N1.l.Ltr)
                    r_2.a(direction, f_2.b(impl, -132893738, CorporateAccountSectionBody(0, account, heightState)), impl, 48)
                    val directionAgain = f0_2.k.a(N1.l.Ltr)
                    r_2.a(directionAgain, f_2.b(impl, 1934039935, PaymentMethodItem(spacing, offset, account, 0)), impl, 48)
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && (composer as q_2).G()) {
                    composer.U()
                } else {
                    val impl = composer as q_2
                    impl.a0(894602029)
                    var obj = impl.P()
                    if (obj === L0.l.a) {
                        obj = r_2.P(1)
                        impl.l0(obj)
                    }
                    val heightState = obj as b0_2
                    impl.t(false)
                    val offset = (impl.m(f0_2.e) as N1.b_2).H(heightState.h())
                    val method = item as PaymentMethod
                    val direction = f0_2.k.a(N1.l.Ltr)
                    r_2.a(direction, f_2.b(impl, -1974517988, CorporateAccountSectionBody(20, method, heightState)), impl, 48)
                    val directionAgain = f0_2.k.a(N1.l.Ltr)
                    r_2.a(directionAgain, f_2.b(impl, 292239571, PaymentMethodItem(spacing, offset, method, 2)), impl, 48)
                }
            }
        }
    }
}
