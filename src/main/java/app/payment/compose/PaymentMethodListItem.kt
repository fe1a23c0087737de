/*
 * Composes the item at index in the lazy payment method list. It reads the PaymentMethodEntry at
 * that index, chooses its label or title, and adds a test tag built from its id. It resolves its
 * text through StringResources and passes everything to PaymentMethodItemContentKt.render,
 * together with a click callback built by Ig.y_2 from onSelect, labels and index.
 */
package app.payment.compose

import app.image.IconLoader
import app.payment.model.PaymentMethodEntry
import app.payment.ui.PaymentMethodItemContentKt
import app.theme.ThemeSupport
import app.ui2.StringResources

class PaymentMethodListItem(
    private val methods: List<Any>,
    private val selectedIndex: Int,
    private val itemWidth: Float,
    private val callback: IconLoader,
    private val enabled: Boolean,
    private val onSelect: (Any?) -> Unit,
    private val labels: List<Any>
) : (t0.a_2, Int, L0.m_2, Int) -> Unit {

    override fun invoke(receiver: t0.a_2, index: Int, composer: L0.m_2, changed: Int) {
        // dirty gains 4 or 2 for receiver, and 32 or 16 for index, only when those bits are unset
        // in changed. A result masked with 731 that equals 146, together with G(), leads to U()
        // instead of rendering.
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = (if ((composer as L0.q_2).g(receiver)) 4 else 2) or changed
        }
        if (((if ((changed and 112) == 0) dirty or (if ((composer as L0.q_2).e(index)) 32 else 16) else dirty) and 731) == 146 &&
            (composer as L0.q_2).G()
        ) {
            composer.U()
        } else {
            // index must lie within methods, and the cast throws if that element is not a
            // PaymentMethodEntry.
            val method = methods[index] as PaymentMethodEntry
            // title is used when the theme check is false or when label is null.
            val label = (if (ThemeSupport.isLabelUsed(composer)) method.label else null) ?: method.title
            val modifier = t1.H_2.C(X0.j_2.a, "PaymentMethodsUITestTag${method.id}")
            val textStyle = StringResources.get(method.text, composer)
            // At most one item matches; a selectedIndex outside the list, such as -1, marks none
            // as selected.
            val isSelected = index == selectedIndex
            val onClick = Ig.y_2(onSelect, labels, index, 5)
            val callback = callback
            PaymentMethodItemContentKt.render(
                itemWidth,
                method.icon,
                label,
                callback,
                textStyle,
                isSelected,
                enabled,
                method.flags,
                modifier,
                onClick,
                composer,
                4096
            )
        }
    }
}
