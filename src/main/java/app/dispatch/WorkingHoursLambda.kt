/*
 * Three composable bodies, chosen by caseIndex, share the state, enabled and content fields, and
 * each body casts them differently. Branch 0 builds and returns a scroll modifier for a d1_2
 * position, caching its delta handler and scrollable state in composer slots. Branch 1 shows a
 * work-hours description and converts an "HH:mm" time to 12-hour form when the device does not use
 * the 24-hour format. Any other index lays out a column whose modifier depends on enabled, and
 * invokes content inside it.
 */
package app.dispatch

import android.content.Context
import android.text.format.DateFormat
import app.ride.ui.S2_2
import app.ride.ui.s3_2
import app.ride.ui.s4_2
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.jvm.internal.Lambda

class WorkingHoursLambda : Lambda<Any?>, ig.e_2<Any?, Any?, Any?, Any?> {
    @JvmField val caseIndex: Int
    @JvmField val state: Any?
    @JvmField val enabled: Boolean
    @JvmField val content: Any?

    constructor(scrollerPosition: d1_2, enabled: Boolean, interactionSource: r0.l?) : super(3) {
        // This constructor always selects branch 0; it stores the scroll position in state and the
        // interaction source in content.
        caseIndex = 0
        state = scrollerPosition
        this.enabled = enabled
        content = interactionSource
    }

    /**
     * caseIndex comes from the caller, so state and content must have the types that branch casts
     * to, such as String and gj.a_2 for branch 1.
     */
    constructor(enabled: Boolean, state: Any?, content: Any?, caseIndex: Int) : super(3) {
        this.caseIndex = caseIndex
        this.enabled = enabled
        this.state = state
        this.content = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = L0.l.a
        val modifierCompanion = X0.j_2.a
        when (caseIndex) {
            0 -> {
                val modifier = p1 as X0.m_2
                val composer = p2 as L0.m_2
                (p3 as Number).toInt()
                val composerImpl = composer as L0.q_2
                composerImpl.a0(805428266)
                val rtl = composerImpl.m(t1.f0_2.k) == N1.l.Rtl
                val scrollerPosition = state as d1_2
                // True for a vertical position or a left-to-right layout; for example, a
                // horizontal position under Rtl gives false.
                val reverseScrolling = (scrollerPosition.e.value as p0.g0_2) == p0.g0_2.Vertical || !rtl
                composerImpl.a0(753734506)
                val positionChanged = composerImpl.g(scrollerPosition)
                var onDelta = composerImpl.P()
                // M0_2 is rebuilt only when scrollerPosition differs from the stored one or the
                // slot holds the L0.l.a marker.
                if (positionChanged || onDelta === empty) {
                    onDelta = M0_2(1, scrollerPosition)
                    composerImpl.l0(onDelta)
                }
                val deltaFunction = onDelta as Function1<Any?, Any?>
                composerImpl.t(false)
                composerImpl.a0(-180460798)
                val latestDelta = L0.r_2.X(deltaFunction, composerImpl)
                composerImpl.a0(-492369756)
                var remembered = composerImpl.P()
                // This is created only while the slot is empty and is never rebuilt, so the W0_2
                // handler keeps the latestDelta value from the first composition.
                if (remembered === empty) {
                    val deltaHandler = W0_2(latestDelta, 6)
                    val scrollableState = p0.y_2(deltaHandler)
                    composerImpl.l0(scrollableState)
                    remembered = scrollableState
                }
                composerImpl.t(false)
                val scrollableState = remembered as p0.F0
                composerImpl.t(false)
                composerImpl.a0(511388516)
                // `or` does not short-circuit, so both g calls run on every pass, and a1_2 is
                // rebuilt when either object changes.
                val stateChanged = composerImpl.g(scrollableState) or composerImpl.g(scrollerPosition)
                var wrapped = composerImpl.P()
                if (stateChanged || wrapped === empty) {
                    wrapped = a1_2(scrollableState, scrollerPosition)
                    composerImpl.l0(wrapped)
                }
                composerImpl.t(false)
                val scrollOffsets = wrapped as a1_2
                // Scrolling is only enabled when there is something to scroll.
                val result = androidx.compose.foundation.gestures.a_2.c(
                    X0.j_2.a,
                    scrollOffsets,
                    scrollerPosition.e.value as p0.g0_2,
                    null,
                    enabled && scrollerPosition.b.h() != 0.0f,
                    reverseScrolling,
                    null,
                    content as r0.l?,
                )
                // Closes the group opened by the first a0 call of this branch, before the modifier
                // is returned.
                composerImpl.t(false)
                return result
            }

            1 -> {
                val scope = p1 as s0.x_2
                val composer = p2 as L0.m_2
                // When the masked flags equal 16 and G() is true, the composer skips through U().
                // Otherwise, if enabled is false, nothing is drawn and the branch just returns.
                if (((p3 as Number).toInt() and 0x51) == 16) {
                    val composerImpl = composer as L0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return Uf.w_2.a
                    }
                }
                if (enabled) {
                    val composerImpl = composer as L0.q_2
                    val context = composerImpl.m(t1.P_2.b) as Context
                    composerImpl.a0(-1859359549)
                    val text = state as String
                    val textChanged = composerImpl.g(text)
                    val resolver = content as gj.a_2
                    val invalid = textChanged or composerImpl.g(resolver)
                    var description = composerImpl.P()
                    // The description is recomputed when text or resolver changes or the slot is
                    // unset. An empty text gives an empty string and never calls the resolver.
                    if (invalid || description === empty) {
                        description =
                            if (text.length == 0) {
                                ""
                            } else {
                                d7.u_2.c(
                                    resolver.a("zone.work.hours.description"),
                                    if (!DateFormat.is24HourFormat(context)) {
                                        LocalTime.parse(text, DateTimeFormatter.ofPattern("HH:mm", Locale.GERMANY))
                                            .format(DateTimeFormatter.ofPattern("hh:mm a"))
                                    } else {
                                        text
                                    },
                                )
                            }
                        composerImpl.l0(description)
                    }
                    val localizedHoursDescription = description as String
                    composerImpl.t(false)
                    val fontWeight = F1.z_2.h
                    val fontSize = S2_2.e(14)
                    val color = d1.s_2.f
                    val lineHeight = S2_2.e(19)
                    // The text uses d_2.e with 1.0f, a_2.n padding of 24, 5, 24, 5 in that
                    // argument order, and size 14 and line height 19 through S2_2.e.
                    val filled = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                    val vertical = 5f
                    val horizontal = 24f
                    s4_2.a(
                        localizedHoursDescription,
                        androidx.compose.foundation.layout.a_2.n(filled, horizontal, vertical, horizontal, vertical),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        L1.i_2(3),
                        lineHeight,
                        0,
                        false,
                        1,
                        null,
                        null,
                        composerImpl,
                        200064,
                        3078,
                        55760,
                    )
                }
                return Uf.w_2.a
            }

            else -> {
                val scope = p1 as s0.v_2
                val composer = p2 as L0.m_2
                val changed = (p3 as Number).toInt()
                // The low bits are filled in only when (changed and 0xe) is 0: then 4 is ORed in
                // if g(scope) is true, and 2 if not. So changed 0 gives 4 or 2, while changed 6 is
                // kept as it is.
                val dirty =
                    if ((changed and 0xe) == 0) {
                        changed or (if ((composer as L0.q_2).g(scope)) 4 else 2)
                    } else {
                        changed
                    }
                // For example, dirty 18 masked with 0x5b stays 18, and if G() is also true, U()
                // ends the branch before any layout.
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as L0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return Uf.w_2.a
                    }
                }
                val density = (scope as androidx.compose.foundation.layout.c_2).b()
                // When enabled is true, state must be an o0.B0_2; it feeds s3_2.c, and the result
                // goes through b_2.a. When enabled is false, state is not read and the plain
                // modifier companion is used.
                val filled = s0.g_2.l(
                    if (enabled) {
                        androidx.compose.animation.b_2.a(s3_2.c(modifierCompanion, state as o0.B0_2, false, 14), null, 3)
                    } else {
                        modifierCompanion
                    },
                )
                val composerImpl = composer as L0.q_2
                composerImpl.a0(-483455358)
                val measurePolicy = s0.w_2.a(s0.m_2.c, X0.a_2.m, composerImpl)
                composerImpl.a0(-1323940314)
                val keyHash = composerImpl.P
                val localMap = composerImpl.p()
                val factory = s1.i_2.b
                val skippableContent = app.functional2.W_2.i(filled)
                // An applier that is not an L0.d_2 makes L0.r_2.M() run and a NullPointerException
                // get thrown before any node starts.
                if (composerImpl.a !is L0.d_2<*>) {
                    L0.r_2.M()
                    throw NullPointerException()
                }
                // Creates or reuses the layout node and applies its policy, locals and key hash.
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(factory)
                } else {
                    composerImpl.o0()
                }
                L0.r_2.b0(composerImpl, s1.i_2.e, measurePolicy)
                L0.r_2.b0(composerImpl, s1.i_2.d, localMap)
                val setKeyHash = s1.i_2.f
                if (composerImpl.O || composerImpl.P() != keyHash) {
                    Hc.h_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                }
                Hc.h_2.y(0, skippableContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
                val columnScope = s0.y_2.a
                // content must be an ig.f_2; it receives s0.y_2.a, the N1.e_2 value built from
                // scope's b(), the composer and 6.
                val width = N1.e_2(density)
                (content as ig.f_2<Any?, Any?, Any?, Any?, Any?>).invoke(columnScope, width, composerImpl, 6)
                // Closes what the a0, d0 and y calls above opened, and comes after content so that
                // content is emitted inside the node.
                Hc.h_2.z(composerImpl, false, true, false, false)
                return Uf.w_2.a
            }
        }
    }
}
