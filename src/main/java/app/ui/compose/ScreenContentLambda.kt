/*
 * Forwards a fixed set of screen arguments to one of three D0.O2 composables, chosen by kind. The
 * first argument is cast as the composer and the second is ignored.
 */
package app.ui.compose

import L0.*
import kotlin.jvm.internal.Lambda

class ScreenContentLambda(
    val enabled: Boolean,
    val index: Int,
    val content: ig.d_2,
    val colors: T0.a_2,
    val onClick: T0.a_2,
    val overlay: ig.d_2,
    val style: s0.p0_2,
    val footer: ig.d_2,
    val flags: Int,
    val kind: Int
) : Lambda<Any>(2), ig.d_2 {
    /**
     * kind 0 calls a, kind 1 calls e and any other value calls d. Each call gets flags with its
     * lowest bit set, and .let { } discards the result so every branch yields Unit.
     */
    override fun invoke(a: Any?, b: Any?): Any = when (kind) {
        0 -> D0.O2.a(
            enabled,
            index,
            content,
            colors,
            onClick,
            overlay,
            style,
            footer,
            a as L0.m_2,
            L0.r_2.f0(flags or 1)
        ).let { }

        1 -> D0.O2.e(
            enabled,
            index,
            content,
            colors,
            onClick,
            overlay,
            style,
            footer,
            a as L0.m_2,
            L0.r_2.f0(flags or 1)
        ).let { }

        else -> D0.O2.d(
            enabled,
            index,
            content,
            colors,
            onClick,
            overlay,
            style,
            footer,
            a as L0.m_2,
            L0.r_2.f0(flags or 1)
        ).let { }
    }
}
