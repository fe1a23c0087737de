/*
 * Registers one grid entry per calendar month on the receiver. It passes the month count, key and
 * content-type lambdas over the same list, and a DayGridItem that draws each month with the shared
 * selection days.
 */
package app.booking

import L0.b0_2
import app.calendar.ui.CalendarMonth
import app.functional.BinaryFunction
import lambdas.IndexedItemLambda

class DayGridBuilder(
    val items: List<CalendarMonth>,
    val state: b0_2,
    val onDaySelected: BinaryFunction,
    val startDay: Uf.g_2?,
    val endDay: Uf.g_2?,
    val currentDay: Uf.g_2?,
    val maxDay: Uf.g_2?,
) : Function1<t0.q_2, Unit> {
    override fun invoke(it: t0.q_2) {
        val list = items
        val size = list.size
        val key = IndexedItemLambda(list, 12)
        val contentType = IndexedItemLambda(list, 13)
        // The list goes in twice, as items and as itemKeys, so DayGridItem can spot the last month
        // by its index.
        val itemContent = DayGridItem(list, list, state, onDaySelected, startDay, endDay, currentDay, maxDay)
        val content = T0.a_2(itemContent, true, -1091073711)
        (it as t0.f_2).e(size, key, contentType, content)
    }
}
