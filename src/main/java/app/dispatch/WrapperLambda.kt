/*
 * Forwards the stored X0.m_2, the composer and changedBits with its low bit set to one of four
 * functions chosen by caseIndex. Any index other than 0, 1 or 2 goes to zd.a1_2.b, and the Int
 * argument is read but ignored.
 */
package app.dispatch

import app.ride.ui.u4_2
import kotlin.jvm.internal.Lambda

class WrapperLambda(content: X0.m_2, changedBits: Int, caseIndex: Int) :
    Lambda<Any?>(2), ig.d_2<Any?, Any?, Any?> {
    @JvmField val caseIndex: Int = caseIndex
    @JvmField val content: X0.m_2 = content
    @JvmField val changedBits: Int = changedBits

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val index = caseIndex
        val composer = p1 as L0.m_2
        (p2 as Number).toInt()
        val updated = L0.r_2.f0(changedBits or 1)
        when (index) {
            0 -> h_2.b(content, composer, updated)
            1 -> u4_2.b(content, composer, updated)
            2 -> s0.r_2.a(content, composer, updated)
            else -> zd.a1_2.b(content, composer, updated)
        }
        return Uf.w_2.a
    }
}
