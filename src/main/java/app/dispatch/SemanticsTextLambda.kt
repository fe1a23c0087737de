/*
 * Composable content with two modes, and the constructor fixes which one runs: mode 0 emits h_2.b
 * for modifier, and mode 1 builds a layout node and places inner inside it. In mode 1 the node
 * uses the value d_2.s derives from modifier, with a remembered semantics block added from a
 * resource string. Both modes return early through U() when their masked flags equal 2 and G() is
 * true. Cached values live in composer groups opened by a0 and closed by t(false), so each a0
 * needs its matching t on every path.
 */
package app.dispatch

import D0.A1_2
import androidx.compose.ui.semantics.AppendedSemanticsElement
import kotlin.jvm.internal.Lambda

class SemanticsTextLambda : Lambda<Any?>, ig.d_2<Any?, Any?, Any?> {
    @JvmField val caseIndex: Int
    @JvmField val inner: ig.d_2<Any?, Any?, Any?>?
    @JvmField val modifier: X0.m_2

    constructor(modifier: X0.m_2) : super(2) {
        caseIndex = 0
        inner = null
        this.modifier = modifier
    }

    constructor(modifier: X0.m_2, content: T0.a_2) : super(2) {
        caseIndex = 1
        this.modifier = modifier
        inner = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as L0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as L0.q_2).G()) {
                    (composer as L0.q_2).U()
                } else {
                    val content = inner
                    if (content == null) {
                        val composerImpl = composer as L0.q_2
                        composerImpl.a0(1275643845)
                        h_2.b(modifier, composerImpl, 0)
                        composerImpl.t(false)
                    } else {
                        val composerImpl = composer as L0.q_2
                        composerImpl.a0(1275643915)
                        content.invoke(composerImpl, 0)
                        composerImpl.t(false)
                    }
                }
                return Uf.w_2.a
            }

            else -> {
                val composer = p1 as L0.m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as L0.q_2).G()) {
                    (composer as L0.q_2).U()
                } else {
                    val description = J0.b0_2.l(composer, 2132017855)
                    val start = J0.e_2.a
                    val end = J0.e_2.b
                    val padded = androidx.compose.foundation.layout.d_2.s(modifier, start, 0.0f, end, 10)
                    val composerImpl = composer as L0.q_2
                    composerImpl.a0(-874813489)
                    val descriptionChanged = composerImpl.g(description)
                    var semantics = composerImpl.P()
                    // The A1_2 block is rebuilt only when g reports a changed description or the
                    // slot still holds the L0.l.a marker. Otherwise the stored block is reused, so
                    // the same text keeps the same semantics object across recompositions.
                    if (descriptionChanged || semantics === L0.l.a) {
                        semantics = A1_2(description, 2)
                        composerImpl.l0(semantics)
                    }
                    val properties = semantics as Function1<Any?, Any?>
                    composerImpl.t(false)
                    val withSemantics = padded.b(AppendedSemanticsElement(properties, false))
                    composerImpl.a0(733328855)
                    val measurePolicy = s0.r_2.c(X0.a_2.a, true, composerImpl)
                    composerImpl.a0(-1323940314)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.p()
                    val factory = s1.i_2.b
                    val skippableContent = app.functional2.W_2.i(withSemantics)
                    // If the composer's a is not an L0.d_2, L0.r_2.M() is called and a
                    // NullPointerException is thrown, so no node is started.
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
                    // The key hash is written for a new node, or when the slot value differs from
                    // P; an unchanged node skips the write.
                    if (composerImpl.O || composerImpl.P() != keyHash) {
                        Hc.h_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Hc.h_2.y(0, skippableContent, L0.x0_2(composerImpl), composerImpl, 2058660585)
                    // inner cannot be null here, because the constructor for this mode requires a
                    // non-null content.
                    inner!!.invoke(composerImpl, 0)
                    // These four t calls end, in order, what the a0, d0 and y calls above began,
                    // with t(true) as the second call; changing their count or order leaves the
                    // composer unbalanced.
                    composerImpl.t(false)
                    composerImpl.t(true)
                    composerImpl.t(false)
                    composerImpl.t(false)
                }
                return Uf.w_2.a
            }
        }
    }
}
