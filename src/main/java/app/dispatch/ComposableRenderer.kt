/*
 * Stores three untyped arguments, a changed value and a kind, and acts as a two-argument function.
 * When it is invoked, kind picks one of 29 branches. Each branch casts the stored values and the
 * first call argument to the types its target needs, then calls that target. The constructors
 * differ only in which parameter types they require and which field each argument lands in; the
 * third one fixes kind at 23. A kind that does not match the stored values fails only at invoke
 * time, with ClassCastException.
 */
package app.dispatch

import D0.T2_2
import D0.y4_2
import app.ui2.A5_2
import app.ui2.M5_2
import app.ui2.S5_2
import app.ui2.U3_2
import app.ui2.X3_2
import app.ui2.Y3_2
import app.ui2.m4_2
import app.ui2.o6_2
import app.ui2.p6_2
import app.ui2.t5_2
import app.ui2.v5_2
import app.ride.ui.C3_2
import app.ride.ui.F3_2
import app.ride.ui.N2_2
import io.intercom.android.sdk.m5.conversation.states.TeamPresenceUiState
import tormevan.rider.data.payment.CorporatePaymentMethod

// Dispatches to the composable selected by kind, forwarding the stored arguments.
class ComposableRenderer : (Any?, Any?) -> Unit {
    /**
     * Cases 0 to 28 are explicit. Every other value, negative ones included, falls to the last
     * branch, which needs second to be a pd.c_2.
     */
    val kind: Int
    /**
     * first, second and third carry no type of their own. Each case decides their types by
     * casting, so callers must pair each kind with values of the types that case expects.
     */
    val second: Any?
    val first: Any?
    val third: Any?
    val changed: Int

    /**
     * Requires first to be an X0.m_2. That fits cases such as 0, 5, 6, 13 and 16, which cast first
     * to that type.
     */
    constructor(second: Any?, first: X0.m_2, third: Any?, changed: Int, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
        this.changed = changed
    }

    /**
     * Fully untyped overload. Type checking happens only through the casts in the branch chosen by
     * kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, changed: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.changed = changed
    }

    /**
     * Always produces kind 23. That branch passes first, third and second to X3_2.e in that order,
     * matching how this constructor stores the two lists and the Ah.e_2.
     */
    constructor(first: List<*>, third: Ah.e_2, second: List<*>, changed: Int) {
        this.kind = 23
        this.first = first
        this.third = third
        this.second = second
        this.changed = changed
    }

    /**
     * Fits kinds 27, 28 and the fallback branch, which call f on second. At invoke time second
     * must also be the matching pd.a_2, pd.b_2 or pd.c_2 subtype, or the cast fails.
     */
    constructor(second: pd.l, third: Cd.B_2, first: X0.m_2, changed: Int, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
        this.changed = changed
    }

    /**
     * p1 is cast to L0.m_2 in every branch and passed through unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Only bit 0 is forced on. For example, changed 6 gives 7, and changed 7 stays 7. Most
        // branches then pass L0.r_2.f0 of this value.
        val i = changed or 1
        when (kind) {
            0 -> FieldContent.render(first as X0.m_2, second as C0.N_2, third as T0.a_2, p1 as L0.m_2, L0.r_2.f0(i))
            1 -> android.support.v4.media.session.b_2.e(
                first as gj.a_2,
                second as CorporatePaymentMethod,
                third as Ah.d_2,
                p1 as L0.m_2,
                L0.r_2.f0(i),
            )
            2 -> Bj.j_2.a(first as Bj.a_2, second as y4_2, third as T0.a_2, p1 as L0.m_2, L0.r_2.f0(i))
            3 -> c7.u0_2.a(first as C0.j_2, second as C0.i_2, third as T0.a_2, p1 as L0.m_2, L0.r_2.f0(i))
            4 -> U3_2.d(first as gj.a_2, second as Ah.d_2, third as List<*>, p1 as L0.m_2, L0.r_2.f0(i))
            // Like cases 6, 13 and 16, this passes second before first, so argument order in the
            // call differs from field order.
            5 ->
                D0.V_2.b(
                    second as T0.a_2,
                    first as X0.m_2,
                    third as T0.a_2,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            6 -> m4_2.a(second as T2_2, first as X0.m_2, third as Function3<*, *, *, *>, p1 as L0.m_2, L0.r_2.f0(i))
            7 -> t5_2.a(
                    first as Fi.a_2,
                    second as Si.e_2,
                    third as List<*>,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            8 -> v5_2.a(first as List<*>, second as Function1<*, *>, third as Function0<*>, p1 as L0.m_2, L0.r_2.f0(i))
            9 -> M5_2.a(
                    first as Gi.a_2,
                    second as Si.e_2,
                    third as List<*>,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            10 -> H0.i_2.a(
                    first as Function0<*>,
                    second as D0.c1_2,
                    third as T0.a_2,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            11 -> S5_2.a(
                    first as Nh.J_2,
                    second as Hi.h_2,
                    third as ValueHandler,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            12 -> Hj.c_2.b(
                    first as Bj.a_2,
                    second as Hj.a_2,
                    third as T0.a_2,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            13 -> o6_2.a(
                    second as String,
                    first as X0.m_2,
                    third as p6_2,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            14 -> {
                val m2 = L0.r_2.f0(i)
                unnamed.g_2.f(
                    first as gj.a_2,
                    second as Vh.e_2,
                    third as ItemHandler,
                    p1 as L0.m_2,
                    m2,
                )
            }
            15 -> {
                val m2 = L0.r_2.f0(i)
                C3_2.b(
                    first as gj.a_2,
                    second as Pi.D_2,
                    third as Pi.u_2,
                    p1 as L0.m_2,
                    m2,
                )
            }
            16 -> {
                val m2 = L0.r_2.f0(i)
                Q1.k_2.c(
                    second as D0.O_2,
                    first as X0.m_2,
                    third as Function1<*, *>,
                    p1 as L0.m_2,
                    m2,
                )
            }
            // Unlike most branches, cases 17 and 18 pass i directly, without applying L0.r_2.f0.
            17 -> {
                val m2 = i
                F3_2.b(
                    first as Boolean?,
                    second as androidx.lifecycle.O_2,
                    third as Function1<*, *>,
                    p1 as L0.m_2,
                    m2,
                )
            }
            18 -> {
                val m2 = i
                F3_2.c(
                    first as androidx.lifecycle.O_2,
                    second as Q2.g_2,
                    third as Function1<*, *>,
                    p1 as L0.m_2,
                    m2,
                )
            }
            // This is the only branch that applies L0.r_2.f0 to changed first and sets bit 0
            // afterwards. second and third are forwarded uncast, so the receiver's c method alone
            // determines what they may be.
            19 -> (first as T0.a_2).c(
                    second,
                    third,
                    p1 as L0.m_2,
                    L0.r_2.f0(changed) or 1,
                )
            20 -> {
                val m2 = L0.r_2.f0(i)
                app.camera.compose.H_2.b(
                    first as X0.m_2,
                    second as String,
                    third as TeamPresenceUiState,
                    p1 as L0.m_2,
                    m2,
                )
            }
            // Only first and third are cast here. second is passed to d as is.
            21 -> (first as U0.g_2).d(second, third as T0.a_2, p1 as L0.m_2, L0.r_2.f0(i))
            22 -> z5.i_2.a(
                    first as androidx.navigation.NavBackStackEntry,
                    second as U0.g_2,
                    third as T0.a_2,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            23 -> X3_2.e(
                    first as List<*>,
                    third as Ah.e_2,
                    second as List<*>,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            24 -> Y3_2.a(
                    first as Function0<*>,
                    second as Function1<*, *>,
                    third as cj.b_2,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            25 -> A5_2.a(
                    first as gi.f_2,
                    second as gi.f_2,
                    third as hi.a_2,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            26 -> N2_2.c(first as androidx.navigation.NavHostController, second as androidx.navigation.NavBackStackEntry, third as mi.n_2, p1 as L0.m_2, L0.r_2.f0(i))
            // Kinds 27 and 28 and the fallback share this shape: a method f on second, receiving
            // third, then first, then p1.
            27 -> (second as pd.a_2).f(
                    third as Cd.B_2,
                    first as X0.m_2,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            28 -> (second as pd.b_2).f(
                    third as Cd.B_2,
                    first as X0.m_2,
                    p1 as L0.m_2,
                    L0.r_2.f0(i),
                )
            else -> (second as pd.c_2).f(
                third as Cd.B_2,
                first as X0.m_2,
                p1 as L0.m_2,
                L0.r_2.f0(i),
            )
        }
    }
}
