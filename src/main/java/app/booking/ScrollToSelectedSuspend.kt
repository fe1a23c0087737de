/*
 * Calls listState.l with an offset computed from the selected day's number, but only while
 * listState.i() returns 0 and targetIndex is below items.h().
 */
package app.booking

import L0.b0_2
import kotlinx.coroutines.CoroutineScope

class ScrollToSelectedSuspend(
    val listState: t0.x_2,
    val targetIndex: Int,
    val selectedDate: Uf.g_2?,
    val itemWidth: Int,
    val items: b0_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only scroll while the list still shows its first item.
        if (listState.i() == 0) {
            val measured = items.h()
            if (targetIndex < measured) {
                val day = (selectedDate?.a as String?)?.toIntOrNull() ?: 0
                // Uses integer division by 7: day "17" gives 2, so with itemWidth 120 the offset
                // is 240; a null or non-numeric day gives an offset of 0.
                listState.l(0, day / 7 * itemWidth)
            }
        }
    }
}
