/*
 * Lays out the payment methods as a scrolling lazy list whose item width is derived from the
 * available width. It computes one item width from receiver c() and the number of methods, and
 * stores it through l0. It then passes that width, with the list, selection and callbacks, to
 * PaymentMethodsLazyListBuilder, which t0.i_2.c runs with scrollState, the content padding and the
 * UI test tag.
 */
package app.payment.compose

import app.image.IconLoader

class PaymentMethodsRowLayout(
    private val methods: List<Any>,
    private val scrollState: t0.x_2,
    private val enabled: Boolean,
    private val selectedIndex: Int,
    private val callback: IconLoader,
    private val onSelect: (Any?) -> Unit
) : (s0.v_2, L0.m_2, Int) -> Unit {

    override fun invoke(receiver: s0.v_2, composer: L0.m_2, changed: Int) {
        if (((if ((changed and 14) == 0) changed or (if ((composer as L0.q_2).g(receiver)) 4 else 2) else changed) and 91) == 18 &&
            (composer as L0.q_2).G()
        ) {
            composer.U()
        } else {
            val maxWidth = (receiver as androidx.compose.foundation.layout.c_2).c()
            val size = methods.size
            val composerImpl = composer as L0.q_2
            composerImpl.a0(-709663121)
            composerImpl.a0(-653338440)

            // Unlike ||, or evaluates both d and e every time, so switching to || would skip e
            // whenever d returns true.
            val hasPrevious = composerImpl.d(maxWidth) or composerImpl.e(size)
            var nextValue = composerImpl.P()
            if (hasPrevious || nextValue === L0.l.a) {
                // Worked case for the even split: with available 400, spacing 8 and three methods,
                // 270 plus 16 fits, so each item is (400 - 16) / 3 = 128.
                val available = maxWidth - Spacing.horizontal * 2
                val minItemWidth = 90f
                val count = size.toFloat()
                val spacing = Spacing.vertical
                // With an empty list count is 0, so the first branch divides by zero and float
                // division gives an infinite or NaN width rather than an exception.
                val totalSpacing = (size - 1) * spacing
                // If every item fits at the minimum width the row is shared evenly; otherwise items are
                // sized so that part of the next item peeks in, taking the narrowest of the candidates.
                val itemWidth = if ((minItemWidth * count + totalSpacing).compareTo(available) <= 0) {
                    (available - totalSpacing) / count
                } else {
                    // Worked case for overflow: with available 300, spacing 8 and five methods,
                    // remaining is 210. Each fraction yields one whole item, so the candidate
                    // widths are 292/2.3, 292/2.4 and 292/2.5, about 127, 122 and 117.
                    val remaining = available - minItemWidth
                    listOf(0.3f, 0.4f, 0.5f).minOf { fraction ->
                        val maxItemsPerScreen = ((remaining - minItemWidth * fraction) / (minItemWidth + Spacing.vertical)).toInt()
                        N1.e_2((available - Spacing.vertical * maxItemsPerScreen) / (maxItemsPerScreen + 1 + fraction))
                    }.a
                }
                nextValue = N1.e_2(itemWidth)
                composerImpl.l0(nextValue)
            }

            val optimalWidth = (nextValue as N1.e_2).a
            composerImpl.t(false)
            composerImpl.t(false)
            val contentPadding = androidx.compose.foundation.layout.a_2.a(Spacing.horizontal, 0.0f, 2)
            val arrangement = s0.m_2.g(Spacing.vertical)
            val modifier = t1.H_2.C(X0.j_2.a, "PaymentMethodsUITestTag")
            val lazyListBuilder = PaymentMethodsLazyListBuilder(
                methods = methods,
                selectedIndex = selectedIndex,
                itemWidth = optimalWidth,
                callback = callback,
                enabled = enabled,
                onSelect = onSelect
            )
            t0.i_2.c(
                modifier,
                scrollState,
                contentPadding,
                false,
                arrangement,
                null,
                null,
                enabled,
                lazyListBuilder,
                composer,
                24966,
                104
            )
        }
    }
}
