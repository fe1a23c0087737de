/*
 * Composes a clickable row with a shadowed, filled rectangle background and a trailing element
 * chosen by isEnabled. invoke skips all work when the bits of p2 and G() allow it. Otherwise it
 * chains the caller's modifier, a click wrapper and a 44-based modifier, opens a row node, and
 * emits either B4_2.a or overlayContent. Every group opened with a0 is closed with t(false) before
 * z ends the row.
 */
package app.ui.compose2

import L0.*
import android.os.Build
import kotlin.jvm.internal.Lambda

class BlurredBackgroundContent(
    val modifier: X0.m_2,
    val content: Function0<*>,
    val backgroundColor: Long,
    val isDarkTheme: Boolean,
    val isEnabled: Boolean,
    val colorOverride: d1.s_2?,
    val fallbackColor: Long,
    val overlayContent: T0.a_2
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as L0.m_2
        // Skipping needs the masked bits to be exactly 2. For p2 = 2 the mask gives 2, so the row
        // may skip if G() is true; for p2 = 3 it gives 3, so the row is always composed.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as L0.q_2).G()) {
            composer.U()
        } else {
            val centerVertically = X0.a_2.k
            val black = d1.s_2.b
            val empty = X0.j_2.a
            // Older platforms get a plain shadow instead of the drawn one.
            val clipped = e7.n4_2.a(
                if (Build.VERSION.SDK_INT < 28) e7.r4_2.b(empty, 2, z0.i_2.a, 28)
                else androidx.compose.ui.draw.a_2.a(empty, sj.f_2(22, 0, 4, 0.1f, black)),
                z0.i_2.a
            )
            val rectangle = app.lambda.N_2.a
            val clickable = app.camera.compose.D2.c(
                androidx.compose.foundation.a_2.b(clipped, backgroundColor, rectangle), null, false,
                app.map.marker.C_2(content, 6), 15
            )
            // The caller's modifier comes first in the chain. isDarkTheme picks d_2.p or d_2.g,
            // both applied to the empty modifier with 44.
            val rowModifier = modifier.b(clickable)
                .b(
                    if (isDarkTheme) androidx.compose.foundation.layout.d_2.p(empty, 44)
                    else androidx.compose.foundation.layout.d_2.g(empty, 44)
                )
            val arrangement = s0.m_2.e
            val composerImpl = composer as L0.q_2
            composerImpl.a0(693286680)
            val measurePolicy = s0.g0_2.a(arrangement, centerVertically, composerImpl)
            composerImpl.a0(-1323940314)
            val compoundKey = composerImpl.P
            val localMap = composerImpl.p()
            val constructor = s1.i_2.b
            val rowContent = app.functional2.W_2.i(rowModifier)
            // A row node can only be added under an L0.d_2 applier; with any other applier, M() is
            // called and then NullPointerException is thrown.
            if (composerImpl.a !is L0.d_2) {
                L0.r_2.M()
                throw NullPointerException()
            }
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.o0()
            }
            L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
            L0.r_2.b0(composerImpl, s1.i_2.d, localMap)
            val setCompoundKey = s1.i_2.f
            if (composerImpl.O || composerImpl.P() != compoundKey) {
                Hc.h_2.x(compoundKey, composerImpl, compoundKey, setCompoundKey)
            }
            Hc.h_2.y(0, rowContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
            if (isEnabled) {
                composerImpl.a0(-1448204855)
                val override = colorOverride
                // colorOverride.a is used when an override exists, otherwise fallbackColor; each
                // branch closes its own group with t(false) before the row ends.
                app.ride.ui.B4_2.a(32, 384, 1, if (override != null) override.a else fallbackColor, composerImpl, null)
                composerImpl.t(false)
            } else {
                composerImpl.a0(-1448204750)
                overlayContent.invoke(composerImpl, 0)
                composerImpl.t(false)
            }
            Hc.h_2.z(composerImpl, false, true, false, false)
        }
        return Unit
    }
}
