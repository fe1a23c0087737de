/*
 * Replays one ManageItemComponents.manageScreen call with the captured elevation, enabled flag,
 * click handler and modifier, after ORing 1 into flags and passing the result through L0.r_2.f0.
 */
package app.payment.compose

import app.ui2.ManageItemComponents

class PaymentSectionContent(
    private val elevation: Float,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val modifier: X0.m_2,
    private val flags: Int
) : (L0.m_2, Int) -> Unit {

    override fun invoke(composer: L0.m_2, changed: Int) {
        val flags = L0.r_2.f0(flags or 1)
        val onClick = onClick
        ManageItemComponents.manageScreen(
            elevation,
            enabled,
            onClick,
            modifier,
            composer,
            flags
        )
    }
}
