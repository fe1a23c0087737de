/*
 * Replays app.camera.compose.H_2.a with the stored text and font arguments on the composer given
 * as p1. changedFlags gets bit 0 set before f0, changedFlags2 goes through f0 without it, and
 * defaultFlags is passed as stored; for example, changedFlags 4 reaches f0 as 5.
 */
package app.ui.compose2

import L0.*
import kotlin.jvm.internal.Lambda

class StyledTextContent(
    val modifier: X0.m_2,
    val text: String,
    val color: Long,
    val fontFamily: L1.i_2,
    val letterSpacing: Long,
    val fontWeight: F1.v_2,
    val fontStyle: F1.z_2,
    val fontSynthesis: F1.o_2,
    val fontSize: Long,
    val lineHeight: Long,
    val flags: Int,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as L0.m_2
        (p2 as Number).toInt()
        val updatedFlags = L0.r_2.f0(changedFlags or 1)
        val updatedFlags2 = L0.r_2.f0(changedFlags2)
        app.camera.compose.H_2.a(
            modifier, text, color, fontFamily, letterSpacing, fontWeight, fontStyle, fontSynthesis,
            fontSize, lineHeight, flags, composer, updatedFlags, updatedFlags2, defaultFlags,
        )
        return Unit
    }
}
