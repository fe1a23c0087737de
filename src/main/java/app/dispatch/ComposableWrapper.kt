/*
 * Holds a flag, one untyped argument, a changed value and a kind, and acts as a two-argument
 * function. When it is invoked, kind picks one of five targets. Each target receives the flag, the
 * argument cast to its type, the first call argument and a value derived from changed with bit 0
 * set.
 */
package app.dispatch

// Dispatches to the composable selected by kind with the stored flag and argument.
class ComposableWrapper : (Any?, Any?) -> Unit {
    val kind: Int
    val first: Any?
    val flag: Boolean
    val changed: Int

    /**
     * Always produces kind 0, which needs first to be a C0.N_2.
     */
    constructor(first: C0.N_2, flag: Boolean, changed: Int) {
        this.kind = 0
        this.first = first
        this.flag = flag
        this.changed = changed
    }

    constructor(flag: Boolean, first: Any?, changed: Int, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // Sets bit 0, so changed 4 becomes 5. L0.r_2.f0 is applied to this value in every branch.
        val i = changed or 1
        // Kinds 0 to 3 are explicit. Any other value reaches e7.j0_2.a and needs first to be a
        // Ud.d0_2.
        when (kind) {
            0 -> FieldContent.renderFlag(
                first as C0.N_2,
                flag,
                p1 as L0.m_2,
                L0.r_2.f0(i),
            )
            1 -> c7.n0_2.b(flag, first as Nc.a_2, p1 as L0.m_2, L0.r_2.f0(i))
            2 -> Ic.e_2.a(flag, first as T0.a_2, p1 as L0.m_2, L0.r_2.f0(i))
            3 -> e7.a0_2.a(flag, first as Ud.i_2, p1 as L0.m_2, L0.r_2.f0(i))
            else -> e7.j0_2.a(flag, first as Ud.d0_2, p1 as L0.m_2, L0.r_2.f0(i))
        }
    }
}
