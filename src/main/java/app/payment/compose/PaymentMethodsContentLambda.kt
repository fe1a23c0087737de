/*
 * Captures every argument of one PaymentMethodsContent call and repeats that call when invoked
 * with a composer. Arguments are passed in constructor order, with the composer inserted after
 * onSecondaryClick, so adding a parameter means updating the constructor and this call together.
 * marker is forwarded unchanged as the final argument.
 */
package app.payment.compose

import app.payments2.PaymentItemState

class PaymentMethodsContentLambda(
    private val elevation: Float,
    private val selected: Boolean,
    private val container: ContainerState,
    private val enabled: Boolean,
    private val iconRes: Int,
    private val modifier: X0.m_2,
    private val textStyle: d1.s_2?,
    private val count: Int?,
    private val text: String,
    private val item: PaymentItemState?,
    private val subtitle: String?,
    private val checked: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: (() -> Unit)?,
    private val hint: String?,
    private val secondaryText: String?,
    private val onSecondaryClick: (() -> Unit)?,
    private val flags: Int,
    private val changedFlags: Int,
    private val marker: Int
) : (L0.m_2, Int) -> Unit {

    override fun invoke(composer: L0.m_2, changed: Int) {
        // Only flags gets bit 1 ORed in; changedFlags passes through f0 as it is.
        val flags = L0.r_2.f0(flags or 1)
        val changedFlags = L0.r_2.f0(changedFlags)
        val secondaryText = secondaryText
        val onSecondaryClick = onSecondaryClick
        PaymentMethodsContent(
            elevation,
            selected,
            container,
            enabled,
            iconRes,
            modifier,
            textStyle,
            count,
            text,
            item,
            subtitle,
            checked,
            onClick,
            onLongClick,
            hint,
            secondaryText,
            onSecondaryClick,
            composer,
            flags,
            changedFlags,
            marker
        )
    }
}
