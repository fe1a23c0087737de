/*
 * Composes one payment method tile as a column. PaymentMethodsRowLayoutPlaceholder draws the row,
 * and LabelText places the label beneath it with padding and a semantics block built from
 * contentDescription. The column node is set up by calling the composer directly.
 * ComposerOutlines.startContent and endGroups enclose the children, so any new child must go
 * between those two calls.
 */
package app.payment.compose

import D0.A1_2
import app.compose.util.ComposerOutlines
import app.ui.label.LabelText

class PaymentMethodItemContent(
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val iconRes: Int,
    private val textStyle: d1.s_2?,
    private val label: String,
    private val onClick: () -> Unit,
    private val contentDescription: String,
    private val badgeCount: Int?
) : (s0.u_2, L0.m_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: s0.u_2, composer: L0.m_2, changed: Int) {
        // When the changed bits masked with 81 equal 16 and G() is true, U() is called and nothing
        // below runs.
        if ((changed and 81) == 16 && (composer as L0.q_2).G()) {
            composer.U()
        } else {
            // Column node: the item row, then the label beneath it.
            val composerImpl = composer as L0.q_2
            composerImpl.a0(-483455358)
            val modifier = X0.j_2.a
            val columnPolicy = s0.w_2.a(s0.m_2.c, X0.a_2.m, composerImpl)
            composerImpl.a0(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.p()
            val nodeFactory = s1.i_2.b
            val materializer = app.functional2.W_2.i(modifier)
            if (composerImpl.a !is L0.d_2) {
                L0.r_2.M()
            }
            composerImpl.d0()
            // When O is true a node is created from nodeFactory, otherwise o0 is called; the
            // policy and local map are written after either path.
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.o0()
            }
            // The column policy and local map are written on every pass, not only when the node is
            // created.
            L0.r_2.b0(composerImpl, s1.i_2.e, columnPolicy)
            L0.r_2.b0(composerImpl, s1.i_2.d, localMap)
            val setCompositeKeyHash = s1.i_2.f
            // The key hash is applied when O is true or when P() differs from the hash read before
            // the node was started.
            if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                ComposerOutlines.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            ComposerOutlines.startContent(0, materializer, L0.x0_2(composerImpl), composerImpl, 2058660585)

            // The placeholder gets null as its seventh argument and 0 as its flags, so the changed
            // bits of this tile are not passed on.
            PaymentMethodsRowLayoutPlaceholder(
                isSelected,
                isEnabled,
                iconRes,
                textStyle,
                label,
                onClick,
                null,
                composerImpl,
                0
            )
            // The label colour comes from m(D0.k0_2.a), not from textStyle, which only the row
            // receives.
            val textColor = (composerImpl.m(D0.k0_2.a) as D0.i0_2).f()
            val horizontalPadding = 6f
            val paddedModifier = androidx.compose.foundation.layout.a_2.o(modifier, horizontalPadding, 4f, horizontalPadding, 0.0f, 8)
            composerImpl.a0(-378248146)
            val description = contentDescription
            val descriptionChanged = composerImpl.g(description)
            var semantics = composerImpl.P()
            // A1_2 is rebuilt only when g reports a different description or P() yields L0.l.a.
            // Otherwise the stored block is reused and LabelText receives the same instance.
            if (descriptionChanged || semantics === L0.l.a) {
                semantics = A1_2(description, 24)
                composerImpl.l0(semantics)
            }
            val semanticsBlock = semantics as Function1<Any?, Unit>
            composerImpl.t(false)
            val labelModifier = y1.l.a(paddedModifier, false, semanticsBlock)
            // badgeCount may be null and is forwarded to LabelText unchanged.
            LabelText.render(badgeCount, label, textColor, labelModifier, isEnabled, composerImpl, 0, 0)
            ComposerOutlines.endGroups(composerImpl, false, true, false, false)
        }
    }
}
