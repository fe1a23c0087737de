/*
 * Three-argument composable body that shows the stored prompt in a way chosen by kind: plain text
 * for kinds 0, 4 and 6, labels for 1, sized text blocks for 2 and 3, a header for 5, and a logout
 * alert for any other kind. Each branch casts p0 to the scope type its kind expects, p1 to the
 * composer and p2 to flags, so a mismatched or null argument makes a cast throw. Kinds 3 and 7
 * render without checking the flags; the other kinds may call U() on the composer instead of
 * drawing.
 */
package app.ui.compose

import L0.*
import app.functional.TernaryFunction
import kotlin.jvm.internal.Lambda

class PromptContent(
    @JvmField val prompt: String?,
    @JvmField val kind: Int,
) : TernaryFunction<Any?, Any?, Any?, Any?>, Lambda<Any?>(3) {

    /**
     * The no-argument form pairs "prompt_cancel" with kind 7, so invoke passes it to
     * LogoutAlert.showLogoutAlert.
     */
    constructor() : this("prompt_cancel", 7)

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val boxScope = p0 as s0.h0_2
                val composer = p1 as L0.m_2
                val flags = p2 as Number
                // Drawing is skipped only when the flags masked by 81 equal 16 and G() is true, as
                // in kinds 4, 5 and 6: 16 or 48 can skip, 17 cannot.
                if (flags.toInt() and 81 == 16 && (composer as L0.q_2).G()) {
                    composer.U()
                } else {
                    TextComposables.text(
                        prompt, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            1 -> {
                val dividerScope = p0 as s0.h0_2
                val b = p1 as L0.m_2
                var mask = (p2 as Number).toInt()
                // When the low group of mask is zero it gains 4 or 2 from comparing the scope;
                // mask 0 with a false comparison becomes 2, and 2 and 91 is 2, not 18, so the
                // branch draws.
                if (mask and 14 == 0) {
                    mask = mask or if ((b as L0.q_2).g(dividerScope)) 4 else 2
                }
                if (mask and 91 == 18 && (b as L0.q_2).G()) {
                    b.U()
                } else {
                    // A null prompt goes to PromptLabels.empty and any other prompt to
                    // PromptLabels.labeled, each wrapped in its own hc.a0 key and an hc.t(false);
                    // both receive only the low group of mask.
                    if (prompt == null) {
                        val hc = b as L0.q_2
                        hc.a0(6618752)
                        PromptLabels.empty(dividerScope, hc, mask and 14)
                        hc.t(false)
                    } else {
                        val hc = b as L0.q_2
                        hc.a0(6618822)
                        PromptLabels.labeled(dividerScope, prompt, hc, mask and 14)
                        hc.t(false)
                    }
                }
                return Unit
            }
            2 -> {
                val textScope = p0 as s0.v_2
                val w = p1 as L0.m_2
                val maskW = (p2 as Number).toInt()
                var flagsW = maskW
                // Same flag handling as kind 1, with a scope of type s0.v_2.
                if (flagsW and 14 == 0) flagsW = flagsW or if ((w as L0.q_2).g(textScope)) 4 else 2
                if (flagsW and 91 == 18 && (w as L0.q_2).G()) {
                    w.U()
                } else {
                    val promptModifier = androidx.compose.foundation.layout.a_2.o(X0.j_2.a, 0f, 15f, 12f, 15f, 1)
                    // Height limit of half the available space.
                    val centerOffset =
                        (textScope as androidx.compose.foundation.layout.c_2).c() * 0.5f
                    RideTextBlock.render(
                        prompt,
                        run {
                            val breakStrategy =
                                androidx.compose.foundation.layout.d_2.v(promptModifier, 0f, centerOffset, 1)
                            breakStrategy
                        },
                        Palette.textColor, ConnectionHelper.toSp(16), null, F1.z_2.h, null, 0L, null, null,
                        ConnectionHelper.toSp(22), 0, false, 1, null, null, w,
                        199680, 3078, 56272
                    )
                }
                return Unit
            }
            3 -> {
                val columnScope = p0 as m0.q_2
                val composerA = p1 as L0.m_2
                val transitions = p2 as Number
                RideTextBlock.render(
                    prompt ?: "",
                    androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.d_2.e(X0.j_2.a, 1f),
                        24f,
                        0f,
                        24f,
                        DialogSpacing.bottomPadding,
                        2,
                    ),
                    Palette.textColor,
                    ConnectionHelper.toSp(12),
                    null,
                    F1.z_2.h,
                    null,
                    0L,
                    null,
                    L1.i_2(3),
                    ConnectionHelper.toSp(16),
                    0,
                    false,
                    2,
                    null,
                    null,
                    composerA,
                    199680,
                    3078,
                    55760
                )
                return Unit
            }
            4 -> {
                val boxScope4 = p0 as s0.h0_2
                val composer4 = p1 as L0.m_2
                val flags4 = (p2 as Number).toInt()
                if (flags4 and 81 == 16 && (composer4 as L0.q_2).G()) {
                    composer4.U()
                } else {
                    TextComposables.text(
                        prompt, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer4, 0, 0, 131070
                    )
                }
                return Unit
            }
            5 -> {
                val boxScope5 = p0 as s0.h0_2
                val composer5 = p1 as L0.m_2
                val flags5 = (p2 as Number).toInt()
                if (flags5 and 81 == 16 && (composer5 as L0.q_2).G()) {
                    composer5.U()
                } else {
                    PromptHeader.show(prompt, composer5, 0)
                }
                return Unit
            }
            6 -> {
                val boxScope6 = p0 as s0.h0_2
                val composer6 = p1 as L0.m_2
                val flags6 = (p2 as Number).toInt()
                if (flags6 and 81 == 16 && (composer6 as L0.q_2).G()) {
                    composer6.U()
                } else {
                    TextComposables.text(
                        prompt, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer6, 0, 0, 131070
                    )
                }
                return Unit
            }
            else -> {
                // Every kind not handled above ends here; the route state and flags are cast but
                // ignored, and null and prompt go to LogoutAlert.showLogoutAlert.
                val routeState = p0 as RouteState
                val composer = p1 as L0.m_2
                val c7 = p2 as Number
                LogoutAlert.showLogoutAlert(null, prompt, composer, 0)
                return Unit
            }
        }
    }
}
