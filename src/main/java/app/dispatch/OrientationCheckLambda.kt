package app.dispatch

import kotlin.jvm.internal.Lambda

class OrientationCheckLambda(arity: Int) : Lambda<Any?>(arity), ig.d_2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val saverScope = o as U0.o_2
        val scroll = o1 as d1_2
        // Saves the current offset together with whether the orientation is vertical.
        return Vf.o_2.g(scroll.a.h(), (scroll.e.value as p0.g0_2) == p0.g0_2.Vertical)
    }

    companion object {
        @JvmField val INSTANCE = OrientationCheckLambda(2)
    }
}
