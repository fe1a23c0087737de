/*
 * Fills a lazy list scope with one entry per payment method. Each entry is a PaymentMethodListItem
 * wrapped by T0.a_2 and keyed through A0.i_2 over the same list. The list serves as both its
 * methods and its labels, so the two always have the same length and order.
 */
package app.payment.compose

import app.image.IconLoader

class PaymentMethodsLazyListBuilder(
    private val methods: List<Any>,
    private val selectedIndex: Int,
    private val itemWidth: Float,
    private val callback: IconLoader,
    private val enabled: Boolean,
    private val onSelect: (Any?) -> Unit
) : (t0.q_2) -> Unit {

    override fun invoke(scope: t0.q_2) {
        val list = methods
        // size is read once, so the entry count matches the list as it was when invoke ran.
        val size = list.size
        val itemKey = A0.i_2(list, 25)
        val listItem = PaymentMethodListItem(
            methods = list,
            selectedIndex = selectedIndex,
            itemWidth = itemWidth,
            callback = callback,
            enabled = enabled,
            onSelect = onSelect,
            labels = list
        )
        val content = T0.a_2(listItem, true, -1091073711)
        (scope as t0.f_2).e(size, null, itemKey, content)
    }
}
