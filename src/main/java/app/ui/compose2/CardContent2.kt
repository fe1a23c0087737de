/*
 * Replays d7.t4_2.c with the stored card arguments on the composer passed as p1. Bit 0 is ORed
 * into changedFlags before f0, so 0 becomes 1, while changedFlags2 is passed as stored.
 */
package app.ui.compose2

import L0.*
import kotlin.jvm.internal.Lambda

class CardContent2(
    val modifier: X0.m_2,
    val content: Function0<*>,
    val textColor: Long,
    val backgroundColor: Long,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val shape: d1.s_2?,
    val trailingContent: T0.a_2,
    val changedFlags: Int,
    val changedFlags2: Int
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as L0.m_2
        (p2 as Number).toInt()
        val updatedFlags = L0.r_2.f0(changedFlags or 1)
        d7.t4_2.c(
            modifier, content, textColor, backgroundColor, isEnabled, isSelected, shape,
            trailingContent, composer, updatedFlags, changedFlags2,
        )
        return Unit
    }
}
