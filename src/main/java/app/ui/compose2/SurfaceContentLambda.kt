/*
 * Replays d7.t4_2.b on the composer given as p1, passing seventeen stored surface arguments in
 * declaration order, then the composer and three flag words. changedFlags gets bit 0 set before
 * f0, changedFlags2 goes through f0 as is, and defaultFlags is passed unchanged. Reordering the
 * fields or the call arguments would misalign them with the callee.
 */
package app.ui.compose2

import L0.*
import kotlin.jvm.internal.Lambda

class SurfaceContentLambda(
    val onClick: Function0<*>,
    val modifier: X0.m_2,
    val enabled: Boolean,
    val interactionSource: r0.l,
    val colors: D0.w0_2,
    val shape: o0.p_2,
    val elevation: D0.s0_2,
    val border: s0.Z_2,
    val isLoading: Boolean,
    val isVisible: Boolean,
    val isClickable: Boolean,
    val contentColor: app.lambda.T_2,
    val minWidth: Long,
    val maxWidth: Long,
    val isOpen: Boolean,
    val maxLines: Int,
    val content: T0.a_2,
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
        d7.t4_2.b(
            onClick, modifier, enabled, interactionSource, colors, shape, elevation, border,
            isLoading, isVisible, isClickable, contentColor, minWidth, maxWidth, isOpen, maxLines,
            content, composer, updatedFlags, updatedFlags2, defaultFlags,
        )
        return Unit
    }
}
