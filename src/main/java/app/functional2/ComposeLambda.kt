/*
 * Dispatches one of seventeen two-argument bodies by caseIndex, each reading capturedA and
 * capturedB through a cast that throws ClassCastException on a mismatched type. Most bodies treat
 * p1 as a composer and p2 as an integer flag word, then forward captured state to a composable
 * function. Cases 1, 4, 7 and the final else do not use the composer guard. Case 4 builds a fresh
 * ComposeLambda with caseIndex 3, so the two bodies run as a nested pair. Bodies return Unit
 * except cases 4 and 7, which return what they forward to.
 */
package app.functional2

import D0.B1_2
import D0.x4_2
import L0.T0_2
import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionActivity
import com.stripe.android.paymentsheet.ui.PrimaryButton
import app.ride.ui.u4_2
import app.camera.compose.I3_2
import app.camera.compose.g3_2
import app.camera.compose.i4_2
import app.camera.compose.t3
import app.payments2.X0_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.functional2.I_2
import app.functional2.J_2
import app.functional2.a0_2
import app.functional2.v_2
import app.ui.compose2.D0_2
import app.ui.compose2.e0_2
import app.payment.compose.l0_2

// Several two-argument lambdas share this class; caseIndex selects which body runs.
class ComposeLambda(
    val caseIndex: Int,
    val capturedA: Any?,
    val capturedB: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Composer cases use one of two equivalent guards: "(p2 and 0xb) != 0x2 || !G()" runs the
     * body, and "(p2 and 0xb) == 0x2 && G()" calls U() instead. For p2 = 2 or 6, masking gives 2,
     * so G() decides. For p2 = 3, masking gives 3, so the body runs and G() is never evaluated
     * because of short-circuiting.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            val composer = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) != 0x2 || !(composer as L0.q_2).G()) {
                // The flag is read from f.value on every invocation, so a change there takes
                // effect the next time this body runs.
                val active = (capturedA as v_2).f.value as Boolean
                val composerImpl = composer as L0.q_2
                // c0, h and y wrap both outcomes. When active is false, h's result goes to q
                // rather than capturedB being invoked, so both paths pass through the same
                // bracket.
                composerImpl.c0(active)
                val activeChanged = composerImpl.h(active)
                if (active) {
                    (capturedB as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0)
                } else {
                    composerImpl.q(activeChanged)
                }
                composerImpl.y()
            } else {
                (composer as L0.q_2).U()
            }
            Unit
        }
        // Both arguments go through Number, so Int, Float or Double callers are accepted, and a
        // null argument throws.
        1 -> {
            val minHeight = (p1 as Number).toFloat()
            val maxHeight = (p2 as Number).toFloat()
            val sl = (capturedA as rj.o_2).a
            sl.j.i(minHeight)
            sl.l.i(maxHeight)
            (capturedB as Ref.FloatRef).element = minHeight
            Unit
        }
        // Nothing is composed unless capturedA is an e0_2. A null or other D0_2 falls through,
        // returning Unit with no a0 or t call.
        2 -> {
            val composer = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) != 0x2 || !(composer as L0.q_2).G()) {
                val item = (capturedA as D0_2?)
                if (item is e0_2) {
                    val selected = (capturedB as String?)
                    // Each branch calls a0 with its own constant and closes with t(false) before
                    // leaving. An early return between the two calls would break that pairing.
                    if (selected != null) {
                        val composerImpl = composer as L0.q_2
                        composerImpl.a0(-119262436)
                        // u4_2.b is called only on an exact string match. For item.a = "x" and
                        // selected = "y", the group opens and closes empty.
                        if (item.a == selected) {
                            u4_2.b(null, composerImpl, 0x30)
                        }
                        composerImpl.t(false)
                    } else {
                        val composerImpl = composer as L0.q_2
                        // When selected is null, B1_2.a is called whatever item.a holds.
                        composerImpl.a0(-119262198)
                        B1_2.a(
                            i4_2.a(
                                composerImpl,
                                2131231142,
                            ),
                            null,
                            null,
                            Bj.b_2.c,
                            composerImpl,
                            0xc38,
                            4,
                        )
                        composerImpl.t(false)
                    }
                }
            } else {
                (composer as L0.q_2).U()
            }
            Unit
        }
        // capturedA is invoked with capturedB cast to the layout c_2 type. As built by case 4,
        // this lambda's capturedA is a T0.a_2, so that object must also implement Function3.
        3 -> {
            val composer = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) != 0x2 || !(composer as L0.q_2).G()) {
                (capturedA as Function3<Any?, Any?, Any?, Any?>).invoke(
                    capturedB as androidx.compose.foundation.layout.c_2,
                    composer,
                    0,
                )
            } else {
                (composer as L0.q_2).U()
            }
            Unit
        }
        // p2 must be an N1.a_2. Its field a is used both to build the scope and as the constraints
        // for I_2.c.
        4 -> {
            val subcomposeFrame = p1 as a0_2
            val constraints = (p2 as N1.a_2).a
            val inner = androidx.compose.foundation.layout.c_2(constraints, subcomposeFrame)
            // m0 receives a T0.a_2 wrapping a case-3 lambda with capturedB and inner. The returned
            // list is passed to capturedA's c together with the same frame and constraints, and
            // c's result is what invoke returns.
            val list = subcomposeFrame.m0(
                Unit,
                T0.a_2(
                    ComposeLambda(3, capturedB as T0.a_2, inner),
                    true,
                    -1945019079,
                ),
            )
            (capturedA as I_2).c(subcomposeFrame, list, constraints)
        }
        5 -> {
            val composer22 = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) == 0x2 && (composer22 as L0.q_2).G()) {
                (composer22 as L0.q_2).U()
            } else {
                // The state is read from the T0_2 value at this call rather than when the lambda
                // was built.
                val customerSheetState = (capturedB as T0_2).value as sc.e0_2
                val activity = capturedA as CustomerSheetActivity
                // Both X0_2 arguments are bound to the object returned by activity.g(). They
                // differ only in the named member and the trailing integer, 20 or 21.
                I3_2.b(
                    customerSheetState,
                    false,
                    null,
                    X0_2(1, activity.g(), sc.Y_2::class.java, "handleViewAction", "handleViewAction(Lcom/stripe/android/customersheet/CustomerSheetViewAction;)V", 0, 20),
                    X0_2(1, activity.g(), sc.Y_2::class.java, "providePaymentMethodName", "providePaymentMethodName(Ljava/lang/String;)Ljava/lang/String;", 0, 21),
                    composer22,
                    8,
                )
            }
            Unit
        }
        6 -> {
            val composer2 = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) == 0x2 && (composer2 as L0.q_2).G()) {
                (composer2 as L0.q_2).U()
            } else {
                val holder = capturedA as u0.B_2
                val asLazyListIntervalContent = holder.b.invoke() as u0.C_2
                val lazyListScopeImpl = (capturedB as u0.A_2)
                val i: Int = lazyListScopeImpl.c
                val key: Any? = lazyListScopeImpl.a

                // Reuse the cached index while it still points at the same key, otherwise look the key up again.
                val itemIndex = when {
                    // Example: cached c = 5 but c() returns 4. The first test fails, so b(key)
                    // runs. If it returns 2, c becomes 2 and item 2 is used. If it returns -1, c
                    // keeps 5 and hasItem is false.
                    i < asLazyListIntervalContent.c() && asLazyListIntervalContent.a(i) == key -> i
                    else -> {
                        val j: Int = asLazyListIntervalContent.b(key)
                        if (j != -1) {
                            // A -1 result is never written back, so the last valid cached index
                            // survives a failed lookup.
                            lazyListScopeImpl.c = j
                        }
                        j
                    }
                }

                val hasItem = itemIndex != -1
                val composerImpl = composer2 as L0.q_2
                // As in case 0, c0, h and y bracket both outcomes. g3_2.a runs only for a found
                // index, with holder.a and the key read back from lambdaScopeImpl.a.
                composerImpl.c0(hasItem)
                val hasItemChanged = composerImpl.h(hasItem)
                if (hasItem) {
                    g3_2.a(
                        asLazyListIntervalContent,
                        holder.a,
                        itemIndex,
                        lazyListScopeImpl.a,
                        composerImpl,
                        0,
                    )
                } else {
                    composerImpl.q(hasItemChanged)
                }
                composerImpl.y()
                // This call happens after y on every non-skipped pass, whether or not an item was
                // found, keyed by the same key used for the lookup.
                L0.r_2.e(
                    key,
                    app.ui.compose2.I_2(15, lazyListScopeImpl),
                    composerImpl,
                )
            }
            Unit
        }
        // capturedA and the frame are wrapped in a new u0.F_2, and the size is rewrapped in a
        // fresh N1.a_2. The result must be a J_2, or the cast throws.
        7 -> {
            val intrinsicFrame = p1 as a0_2
            val size = (p2 as N1.a_2).a
            (capturedB as Function2<Any?, Any?, Any?>).invoke(
                u0.F_2(
                    (capturedA as u0.B_2),
                    intrinsicFrame,
                ),
                N1.a_2(size),
            ) as J_2
        }
        8 -> {
            val composer3 = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) != 0x2 || !(composer3 as L0.q_2).G()) {
                val state: U0.g_2 = app.camera.compose.O_2.e(composer3)
                val scope = capturedA as u0.U_2
                // The value from O_2.e is stored in scope.b before capturedB runs, so the content
                // invoked with scope sees the value from this pass.
                scope.b.setValue(
                    state,
                )
                (capturedB as Function3<Any?, Any?, Any?, Any?>).invoke(
                    scope,
                    composer3,
                    8,
                )
            } else {
                (composer3 as L0.q_2).U()
            }
            Unit
        }
        9 -> {
            val composer2 = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) == 0x2 && (composer2 as L0.q_2).G()) {
                (composer2 as L0.q_2).U()
            } else {
                val composeState = (capturedA as T0_2)
                // Both fields are read from the same T0_2 value. The X0_2 handler is bound to
                // c.value as it is at this call, with trailing integer 26.
                t3.b(
                    (composeState.value as ud.w_2).a,
                    (composeState.value as ud.w_2).b,
                    X0_2(1, (capturedB as CvcRecollectionActivity).c.value as ud.v_2, ud.v_2::class.java, "handleViewAction", "handleViewAction(Lcom/stripe/android/paymentsheet/paymentdatacollection/cvcrecollection/CvcRecollectionViewAction;)V", 0, 26),
                    composer2,
                    0,
                )
            }
            Unit
        }
        10 -> {
            val composerY = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) == 0x2 && (composerY as L0.q_2).G()) {
                (composerY as L0.q_2).U()
            } else {
                val homeUiState = (capturedA as sc.a0_2)
                val boolean5 = homeUiState.n
                val composer = composerY as L0.q_2
                composer.a0(-1770912047)
                val function1 = (capturedB as Function1<Any?, Any?>)
                // Each wrapper is rebuilt only when i(function1) returns true or P() returns the
                // L0.l.a marker. Otherwise the object from P() is reused, so an unchanged callback
                // keeps the same wrapper across passes.
                val changed1 = composer.i(function1)
                var dispatch1 = composer.P()
                if (changed1 || dispatch1 === L0.l.a) {
                    dispatch1 = m0.y_2(function1, 8)
                    composer.l0(dispatch1)
                }
                val function11 = dispatch1 as Function1<Any?, Any?>
                composer.t(false)
                val pSC = vc.a_2.l
                composer.a0(-1770911693)
                val changed2 = composer.i(function1)
                var dispatch2 = composer.P()
                if (changed2 || dispatch2 === L0.l.a) {
                    // This second wrapper is keyed on the same function1 but built with 9 instead
                    // of 8. The distinct a0 constants keep the two cached slots apart.
                    dispatch2 = m0.y_2(function1, 9)
                    composer.l0(dispatch2)
                }
                val function12 = dispatch2 as Function1<Any?, Any?>
                composer.t(false)
                val boolean6 = homeUiState.h
                val boolean7 = homeUiState.g
                val boolean8 = homeUiState.j
                val boolean9 = homeUiState.k
                val boolean10 = homeUiState.l
                // Both modifier slots, and the two later positional nulls, pass null. T.e_2.c
                // therefore receives only the flags, the two wrappers and vc.a_2.l.
                val modifier = null
                val modifier2 = null
                T.e_2.c(
                    boolean5,
                    boolean6,
                    boolean7,
                    boolean8,
                    modifier,
                    modifier2,
                    function11,
                    pSC,
                    boolean9,
                    boolean10,
                    function12,
                    null,
                    null,
                    composer,
                    1220767808,
                    0,
                    6144,
                )
            }
            Unit
        }
        11 -> {
            val composer22 = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) != 0x2 || !(composer22 as L0.q_2).G()) {
                val customerSheetState = (capturedA as sc.e0_2)
                val boolean5 = customerSheetState.e()
                val boolean6 = customerSheetState.f()
                val boolean7 = customerSheetState.d()
                val icon5 = e7.b0_2.b(
                    customerSheetState.a(),
                    customerSheetState.c(),
                    customerSheetState.b(),
                )
                val navInfo2 = customerSheetState.d
                // z drives the first two constants together. For example, z false and boolean7
                // true give 2131231992, 2132018219 and then 2132018139.
                val z: Boolean = navInfo2.j()
                // The fourth argument is true only when navInfo2 is a pd.j_2 or pd.h_2 and icon5
                // is true. The third and sixth arguments negate e() and f().
                val topBarState = l0_2(
                    if (z) {
                        2131231981
                    } else {
                        2131231992
                    },
                    if (z) {
                        2132018094
                    } else {
                        2132018219
                    },
                    !boolean5,
                    (
                        (
                            (navInfo2 is pd.j_2) ||
                                (
                                    navInfo2 is pd.h_2
                                    )
                            ) &&
                        icon5
                        ),
                    if (boolean7) {
                        2132018139
                    } else {
                        2132018140
                    },
                    !boolean6,
                )
                val composerImpl = composer22 as L0.q_2
                composerImpl.a0(1759560835)
                val function = (capturedB as Function1<Any?, Any?>)
                val changed1 = composerImpl.i(function)
                var cachedFirst = composerImpl.P()
                // The same cache-or-rebuild step as case 10, here producing Function0 wrappers
                // from ek.f_2 with 16 and 17, both derived from capturedB.
                if (changed1 || cachedFirst === L0.l.a) {
                    cachedFirst = ek.f_2(function, 16)
                    composerImpl.l0(cachedFirst)
                }
                val invokeFunction1 = cachedFirst as Function0<Any?>
                composerImpl.t(false)
                composerImpl.a0(1759561011)
                val changed2 = composerImpl.i(function)
                var cachedSecond = composerImpl.P()
                if (changed2 || cachedSecond === L0.l.a) {
                    cachedSecond = ek.f_2(function, 17)
                    composerImpl.l0(cachedSecond)
                }
                val invoke1 = cachedSecond as Function0<Any?>
                composerImpl.t(false)
                // The two cached callbacks and the computed topBarState go to X_2.b with fixed
                // 0.0f and 0.
                app.ui2.X_2.b(
                    0.0f,
                    0,
                    composerImpl,
                    invokeFunction1,
                    invoke1,
                    topBarState,
                )
            } else {
                (composer22 as L0.q_2).U()
            }
            Unit
        }
        12 -> {
            val composer22 = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) == 0x2 && (composer22 as L0.q_2).G()) {
                (composer22 as L0.q_2).U()
            } else {
                // Passes both captured values through unchanged, with 8 as the trailing integer.
                E4.f_2.f(capturedA as app.payment.compose.G_2, (capturedB as Function1<Any?, Any?>), composer22, 8)
            }
            Unit
        }
        13 -> {
            val composer22 = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) != 0x2 || !(composer22 as L0.q_2).G()) {
                // The modifier is built fresh on each pass from X0.j_2.a with fixed arguments,
                // then handed to capturedA's f together with capturedB.
                val modifier = androidx.compose.foundation.layout.a_2.o(X0.j_2.a, 0.0f, 0.0f, 0.0f, 8.0f, 7)
                (capturedA as pd.l).f((capturedB as Cd.B_2), modifier, composer22, 0x38)
            } else {
                (composer22 as L0.q_2).U()
            }
            Unit
        }
        14 -> {
            val composer22 = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) == 0x2 && (composer22 as L0.q_2).G()) {
                (composer22 as L0.q_2).U()
            } else {
                // Unlike case 11, topBarState is not computed here. It is read as the current
                // value of capturedB.
                val topBarState = (capturedB as T0_2).value as l0_2
                // Both callbacks are yj.a_2 references bound to the same capturedA, naming
                // handleBackPressed and toggleEditing, with trailing integers 1 and 2.
                app.ui2.X_2.b(
                    0.0f,
                    0,
                    composer22,
                    yj.a_2(
                        0,
                        (capturedA as Cd.B_2),
                        Cd.B_2::class.java,
                        "handleBackPressed",
                        "handleBackPressed()V",
                        0,
                        1,
                    ),
                    yj.a_2(
                        0,
                        (capturedA as Cd.B_2),
                        Cd.B_2::class.java,
                        "toggleEditing",
                        "toggleEditing()V",
                        0,
                        2,
                    ),
                    topBarState,
                )
            }
            Unit
        }
        15 -> {
            val composer22 = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) == 0x2 && (composer22 as L0.q_2).G()) {
                (composer22 as L0.q_2).U()
            } else {
                // The colour is read from the button's e field at call time, so a later change
                // shows up on the next pass.
                val labelColor = (capturedB as PrimaryButton).e
                app.ui2.Y_2.b((capturedA as String), labelColor, composer22, 0)
            }
            Unit
        }
        16 -> {
            val composer22 = p1 as L0.m_2
            if (((p2 as Number).toInt() and 0xb) != 0x2 || !(composer22 as L0.q_2).G()) {
                // A null capturedA falls back to d1.s_2.l. Otherwise the integer goes through
                // N_2.c. For example, passing null yields d1.s_2.l.
                val color = (capturedA as Int?)?.let { app.lambda.N_2.c(it) } ?: d1.s_2.l
                val style = Zd.j_2.f(Zd.g_2.e, composer22)
                // The text comes from capturedB and must be non-null. The style comes from
                // Zd.j_2.f for this composer, and the trailing 65016 accompanies the many
                // default-valued arguments.
                x4_2.b((capturedB as String), androidx.compose.foundation.layout.a_2.n(X0.j_2.a, 4.0f, 4.0f, 4.0f, 5), color, 0L, null, null, null, 0L, null, L1.i_2(3), 0L, 0, false, 0, 0, null, style, composer22, 0, 0, 65016)
            } else {
                (composer22 as L0.q_2).U()
            }
            Unit
        }
        else -> {
            // Every caseIndex outside 0 to 16 lands here. B() is called on capturedA before both
            // nullable strings are forwarded to capturedB, so a failure in B() stops the forward.
            val first = p1 as String?
            val second = p2 as String?
            (capturedA as D.J_2).B()
            (capturedB as Function2<Any?, Any?, Any?>).invoke(first, second)
            Unit
        }
    }
}
