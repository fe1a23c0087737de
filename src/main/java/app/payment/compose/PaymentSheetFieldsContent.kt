/*
 * Replays one ManageItemComponents.manageListItem call with the captured fields state, the three
 * display booleans and four callbacks when invoked with a composer. fields may be null and is
 * forwarded as it is, and flags is ORed with 1 and passed through L0.r_2.f0. onChange, onFocus and
 * onError share one type, so swapping two of them still compiles; keep their order matched to
 * manageListItem.
 */
package app.payment.compose

import app.payments2.PaymentFieldsState
import app.ui2.ManageItemComponents

class PaymentSheetFieldsContent(
    private val fields: PaymentFieldsState?,
    private val elevation: Float,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val editable: Boolean,
    private val onSubmit: () -> Unit,
    private val onChange: (Any?) -> Unit,
    private val onFocus: (Any?) -> Unit,
    private val onError: (Any?) -> Unit,
    private val modifier: X0.m_2,
    private val flags: Int
) : (L0.m_2, Int) -> Unit {

    override fun invoke(composer: L0.m_2, key: Int) {
        val flags = L0.r_2.f0(flags or 1)
        val onChange = onChange
        val onFocus = onFocus
        ManageItemComponents.manageListItem(
            fields,
            elevation,
            enabled,
            visible,
            editable,
            onSubmit,
            onChange,
            onFocus,
            onError,
            modifier,
            composer,
            flags
        )
    }
}
