/*
 * Holds one of two payloads and, when called with a composer and an Int, forwards them to one of
 * two functions chosen by caseIndex. Each constructor sets caseIndex itself, 0 for an X0.m_2 and 1
 * for a C0_2, so content always has the type its branch casts to. The Int argument is unboxed but
 * its value is never used.
 */
package app.dispatch

import kotlin.jvm.internal.Lambda

class ContentLambda2 : Lambda<Any?>, ig.d_2<Any?, Any?, Any?> {
    @JvmField val caseIndex: Int
    @JvmField val identifier0: Long
    @JvmField val content: Any?
    @JvmField val changedBits: Int

    constructor(identifier0: Long, modifier: X0.m_2, changedBits: Int) : super(2) {
        caseIndex = 0
        this.identifier0 = identifier0
        content = modifier
        this.changedBits = changedBits
    }

    constructor(content: C0_2, identifier0: Long, changedBits: Int) : super(2) {
        caseIndex = 1
        this.content = content
        this.identifier0 = identifier0
        this.changedBits = changedBits
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val index = caseIndex
        val composer = p1 as L0.m_2
        (p2 as Number).toInt()
        when (index) {
            0 -> {
                // Sets the low bit of changedBits before passing it on; for example 6 becomes 7,
                // and 7 stays 7.
                val updated = L0.r_2.f0(changedBits or 1)
                val modifier = content as X0.m_2
                h_2.a(identifier0, modifier, composer, updated)
                return Uf.w_2.a
            }

            else -> {
                val updated = L0.r_2.f0(changedBits or 1)
                val identifier = identifier0
                c7.t0_2.c(content as C0_2, identifier, composer, updated)
                return Uf.w_2.a
            }
        }
    }
}
