/*
 * Draws the month at a given index. It first works out which inputs changed, and it skips the body
 * when nothing did and the composer allows it. Otherwise it lays out a box whose content is
 * CalendarComposables.MonthGrid for items[index], with the selection days and dayHandler passed
 * straight through. The first month gets a modifier carrying a SizeListener tied to dayState, and
 * a spacer follows the last month.
 */
package app.booking

import L0.b0_2
import L0.x0_2
import app.calendar.ui.CalendarComposables
import app.calendar.ui.CalendarMonth
import app.functional.BinaryFunction
import listeners.SizeListener

class DayGridItem(
    val items: List<CalendarMonth>,
    val itemKeys: List<CalendarMonth>,
    val dayState: b0_2,
    val dayHandler: BinaryFunction,
    val startDay: Uf.g_2?,
    val endDay: Uf.g_2?,
    val currentDay: Uf.g_2?,
    val maxDay: Uf.g_2?,
) : (t0.a_2, Int, L0.m_2, Int) -> Unit {
    override fun invoke(itemScope: t0.a_2, index: Int, composer: L0.m_2, changed: Int) {
        var dirty = changed
        // When the caller's mask leaves these bits at zero, the composer's g check on itemScope
        // decides whether 4 or 2 is ORed in; the index bits below are filled the same way with 32
        // or 16.
        if ((changed and 0xe) == 0) {
            dirty = (if ((composer as L0.q_2).g(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if ((composer as L0.q_2).e(index)) 32 else 16)
        }
        // The body is replaced by U() only when the masked dirty value equals 146 and G() returns
        // true; items[index] is not read in that case.
        if ((dirty and 0x2db) == 146 && (composer as L0.q_2).G()) {
            composer.U()
        } else {
            val item = items[index]
            val composerImpl = composer as L0.q_2
            composerImpl.a0(589315161)
            composerImpl.a0(589315244)
            val companion = X0.j_2.a
            val modifier: X0.m_2
            if (index == 0) {
                // The first month reports its size into dayState.
                composerImpl.a0(589315317)
                // A new SizeListener is made and written back with l0 only when P() returns
                // L0.l.a; otherwise the value already read is reused.
                var listener = composerImpl.P()
                if (listener === L0.l.a) {
                    listener = SizeListener(dayState, 2)
                    composerImpl.l0(listener)
                }
                @Suppress("UNCHECKED_CAST")
                val function = listener as Function1<Any?, Any?>
                composerImpl.t(false)
                modifier = app.functional2.W_2.j(companion, function)
            } else {
                modifier = companion
            }
            composerImpl.t(false)
            composerImpl.a0(733328855)
            val measurePolicy = s0.r_2.c(X0.a_2.a, false, composerImpl)
            composerImpl.a0(-1323940314)
            val keyHash = composerImpl.P
            val localMap = composerImpl.p()
            val constructor = s1.i_2.b
            val skippable = app.functional2.W_2.i(modifier)
            if (composerImpl.a !is L0.d_2) {
                L0.r_2.M()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.o0()
            }
            L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
            L0.r_2.b0(composerImpl, s1.i_2.d, localMap)
            val setKeyHash = s1.i_2.f
            // The key hash is written on insertion, or whenever the stored value differs from it.
            if (composerImpl.O || composerImpl.P() != keyHash) {
                Hc.h_2.x(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Hc.h_2.y(0, skippable, x0_2(composerImpl), composerImpl, 2058660585)
            CalendarComposables.MonthGrid(
                item,
                dayHandler,
                startDay,
                endDay,
                currentDay,
                maxDay,
                false,
                composerImpl,
                299528
            )
            Hc.h_2.z(composerImpl, false, true, false, false)
            // Trailing space after the last month.
            if (index == itemKeys.size - 1) {
                s0.g_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(companion, 16))
            }
            composerImpl.t(false)
        }
    }
}
