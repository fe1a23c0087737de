/*
 * Bundles nine unrelated single-argument callbacks into one function class. `kind` is fixed by
 * some secondary constructors and passed through by others, and it picks the branch of invoke.
 * `target`, `callback` and `flag` are cast to whatever types that branch expects. All fields are
 * read-only vals, so one instance can be invoked repeatedly. A kind whose fields don't match its
 * casts fails with ClassCastException only when invoked, not when built. Kinds 0, 3 and 4 and the
 * fallback return a built object; the rest run for side effects and return Unit.
 */
package app.theme2

import A0.S0_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Size
import java.util.concurrent.Executor

class ActionHandler private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val target: Any?,
    private val callback: Any?,
) : (Any?) -> Any {

    /**
     * Gives kind 4 with flag false, so an instance built here always takes branch 4's path that
     * combines the first value with target.
     */
    constructor(target: d4.G_2, callback: U3.k_2)
        : this(4, false, target, callback)

    /**
     * Differs from the flag-first constructor only in where the Boolean sits; both take kind from
     * the caller.
     */
    constructor(target: Any?, flag: Boolean, callback: Any?, kind: Int)
        : this(kind, flag, target, callback)

    /**
     * Gives kind 7; flag decides whether the drag delta goes through c1.c_2.i before it is sent.
     */
    constructor(target: o1.b_2, callback: vg.h_2, flag: Boolean)
        : this(7, flag, target, callback)

    constructor(flag: Boolean, target: Any?, callback: Any?, kind: Int)
        : this(kind, flag, target, callback)

    override fun invoke(p1: Any?): Any = when (kind) {
        // p1 becomes the sheet value, and flag and target fill the first two SheetState arguments;
        // the last argument is always false.
        0 -> {
            val value = p1 as SheetValue
            val density = target as N1.b_2
            val skipFlag = flag
            val confirmChange = callback as Function1<*, *>
            // The mask bit is never set, so the given callback is used.
            val function = if ((0x10 and 8) != 0) SemanticsSetter.CLEAR_ALL else confirmChange
            SheetState(skipFlag, density, value, function, false)
        }
        1 -> {
            val condition = (p1 as b1.r_2).a()
            // Launches only when both the condition read from p1 and flag are true; otherwise this
            // branch is a no-op.
            if (condition && flag) {
                val request = callback as x0.e_2
                val block = Kc.D_2(request, null)
                tg.C_2.z(target as kotlinx.coroutines.CoroutineScope, null, 0, block, 3)
            }
            Unit
        }
        2 -> {
            val b = p1 as Boolean
            // A true p1 does nothing. On false, flag chooses between setting target to true and
            // invoking callback.
            if (!b) {
                if (flag) {
                    val b = true
                    (target as L0.W_2).setValue(b)
                } else {
                    (callback as Function0<*>).invoke()
                }
            }
            Unit
        }
        3 -> {
            val scope = p1 as L0.D_2
            val entries = callback as V0.r_2
            val enabled = flag
            val owner = target as androidx.navigation.NavBackStackEntry
            // p1 is cast but not otherwise used. The handler is passed to owner.h.a before the
            // S0_2 holding owner and handler is returned.
            val handler = b4.k_2(enabled, entries, owner)
            owner.h.a(handler)
            S0_2(2, owner, handler)
        }
        4 -> {
            val entry = p1 as d4.k_2?
            var first: d4.F_2? = entry?.d
            if (first == null) {
                first = d4.F_2.d
            }
            var second = if (entry != null) entry.e else null
            val swap = flag
            val extra = target as d4.G_2
            // Exactly one side is combined with extra. With flag set, second is rebuilt from
            // d4.F_2.d and entry.e is dropped; otherwise first is combined and second keeps
            // entry.e.
            if (swap) {
                second = d4.F_2.d.b(extra)
            } else {
                first = first.b(extra)
            }
            U3.k_2.A(callback as U3.k_2, entry, first, second)
        }
        5 -> {
            val list = p1 as List<*>
            // With flag false the list is ignored. Otherwise target runs first, and a view intent
            // opens only if Vf.n_2.G returns non-null; that value's a field is parsed as the URI.
            if (flag) {
                (target as Function0<*>).invoke()
                var annotation = Vf.n_2.G(list)
                annotation = annotation as A1.d_2?
                if (annotation != null) {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(annotation.a as String))
                    (callback as Context).startActivity(intent)
                }
            }
            Unit
        }
        6 -> {
            val index = p1 as Int?
            (target as Lh.w0_2).H(flag, index)
            val event = li.e_2.a
            (callback as Function1<Any?, Any?>).invoke(event)
            Unit
        }
        7 -> {
            val change = p1 as n1.o_2
            // Every change reaches o1.c_2.a, even one for which n1.m_2.c is true and nothing is
            // sent.
            o1.c_2.a(target as o1.b_2, change)
            if (!n1.m_2.c(change)) {
                // The delta is read before change.a() is called on the same change.
                val delta = n1.m_2.h(change, false)
                change.a()
                val adjusted = if (flag) c1.c_2.i(-1.0f, delta) else delta
                val event = ui.scroll.A_2(adjusted)
                (callback as vg.y_2).n(event)
            }
            Unit
        }
        else -> {
            // Any kind outside 0 to 7 lands here, and p1 must be the Executor that the analyzer is
            // attached with.
            val executor = p1 as Executor
            val builder = D.G_2(0)
            val strategy = R.a_2.a
            val size = Size(1000, 1000)
            val fallback = R.c_2(size, 1)
            val selector = R.b_2(strategy, fallback, null, 0)
            val option = F.V_2.s0
            val store = builder.b
            // The selector is stored before F.g0_2.a reads the store, so it is part of the config
            // handed to D.J_2.
            store.h(option, selector)
            val imageConfig = F.Q_2(F.g0_2.a(store))
            F.U_2.f(imageConfig)
            val analysis = D.J_2(imageConfig)
            val analyzer = callback as Ah.e_2
            val consumer = app.functional2.D_2(17, analysis, analyzer)
            val onDone = target as p0.o_2
            val enabled = flag
            val wrapped = app.camera.compose.Q_2(consumer, enabled, onDone)
            // The analysis is returned only after the wrapped analyzer is attached on p1.
            analysis.E(executor, wrapped)
            analysis
        }
    }
}
