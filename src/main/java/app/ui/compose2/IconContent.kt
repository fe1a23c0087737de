/*
 * Replays d7.t4_2.d with the stored icon arguments on the composer given as p1. changedFlags gets
 * bit 0 before f0, so 6 becomes 7, and changedFlags2 is passed unchanged.
 */
package app.ui.compose2

import L0.*
import kotlin.jvm.internal.Lambda

class IconContent(
    val modifier: X0.m_2,
    val content: Function0<*>,
    val count: Int,
    val startOffset: Long,
    val endOffset: Long,
    val isActive: Boolean,
    val changedFlags: Int,
    val changedFlags2: Int
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as L0.m_2
        (p2 as Number).toInt()
        val updatedFlags = L0.r_2.f0(changedFlags or 1)
        d7.t4_2.d(
            modifier, content, count, startOffset, endOffset, isActive,
            composer, updatedFlags, changedFlags2,
        )
        return Unit
    }
}
