/*
 * Reads one value from a pager state chosen by type. Types 0 and 1 both return e.b(), and types 2
 * and 3 both return k(). Type 4 returns t.h() or the page held in e.c, depending on k.b(). Any
 * other type works out a target page and passes it to i.
 */
package app.tutorial

import L0.a0_2
import L0.b0_2
import kotlin.jvm.internal.Lambda
import w0.C_2
import w0.I_2

class ScrollIndexLambda(
    pagerState: C_2,
    @JvmField val type: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    @JvmField
    val pagerState: C_2 = pagerState

    override fun invoke(): Any? = when (type) {
        0 -> pagerState.e.b()
        1 -> pagerState.e.b()
        2 -> pagerState.k()
        3 -> pagerState.k()
        4 -> if (pagerState.k.b()) pagerState.t.h() else (pagerState.e.c as b0_2).h()
        else -> {
            val state = pagerState
            val position = state.e

            // Resolves the page the pager is heading to from its scroll state.
            state.i(if (state.k.b()) {
                val target = state.s

                if (target.h() != -1) {
                    target.h()
                } else {
                    val offset = state.b

                    if (offset.h() == 0.0f) {
                        // With a zero offset, the page is f or f + 1, chosen by d, when the
                        // position fraction is at least min(q.T(I_2.a), l() / 2) divided by l(). A
                        // smaller fraction keeps the page held in e.c.
                        if (Math.abs((position.d as a0_2).h()) >= Math.abs(
                                Math.min(state.q.T(I_2.a), state.l() / 2.0f) / state.l(),
                            )
                        ) {
                            if (state.d.value as Boolean) state.f + 1 else state.f
                        } else {
                            (position.c as b0_2).h()
                        }
                    } else {
                        val fraction = offset.h() / state.m()
                        val current = (position.c as b0_2).h()

                        kg.a_2.f(fraction) + current
                    }
                }
            } else {
                (position.c as b0_2).h()
            })
        }
    }
}
