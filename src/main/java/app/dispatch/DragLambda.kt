/*
 * Runs one of three one-argument bodies chosen by caseIndex, and each body reads velocity,
 * animationState and callback as different types. Branch 0 works on an s1.H_2 node's source,
 * holder and canvas. Branch 1 steps a p0.m1_2 state for a Long time value and passes the change to
 * callback. Any other index moves a float accumulator toward a target inside an n0.k_2 scope. The
 * general constructor takes caseIndex from the caller, so the fields must match what that branch
 * casts to.
 */
package app.dispatch

import app.ride.ui.x3_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DragLambda : Lambda<Any?>, Function1<Any?, Any?> {
    @JvmField val caseIndex: Int
    @JvmField val velocity: Float
    @JvmField val animationState: Any?
    @JvmField val callback: Any?

    constructor(velocity: Float, animationState: Any?, callback: Any?, caseIndex: Int) : super(1) {
        this.caseIndex = caseIndex
        this.velocity = velocity
        this.animationState = animationState
        this.callback = callback
    }

    constructor(animationState: p0.m1_2, velocity: Float, callback: Function1<*, *>) : super(1) {
        caseIndex = 1
        this.animationState = animationState
        this.velocity = velocity
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val node = o as s1.H_2
                node.a()
                val source = node.a.b
                // The value from source.p() is handed back to source.A at the end, and
                // source.l().i() is paired with source.l().s() after the drawing calls, so both
                // pairs must stay around the steps in between.
                val frame = source.p()
                source.l().i()
                val current = velocity
                val holder = source.b as Zg.h_2
                holder.r(current, 0.0f)
                val origin = c1.c_2.b
                val canvas = (holder.a as E4.l).l()
                // Applies the transform around the origin point.
                canvas.q(c1.c_2.d(origin), c1.c_2.e(origin))
                canvas.r()
                // Passes the negated pair from the first q call, so r runs between an offset and
                // its inverse.
                canvas.q(-c1.c_2.d(origin), -c1.c_2.e(origin))
                f1.e_2.d(node, animationState as d1.e_2, (callback as d1.t_2) as d1.k_2)
                source.l().s()
                source.A(frame)
                return Uf.w_2.a
            }

            1 -> {
                val nanos = (o as Number).toLong()
                val state = animationState as p0.m1_2
                // Long.MIN_VALUE marks a state with no recorded time, so the first call stores the
                // current time and sees zero elapsed time.
                if (state.b == Long.MIN_VALUE) {
                    state.b = nanos
                }
                val startValue = state.e
                val start = n0.n_2(startValue)
                val target = p0.m1_2.f
                val scale = velocity
                val playTime: Long
                // A zero velocity gets the play time from state.a.g and avoids dividing by zero.
                // Otherwise the elapsed time is divided by velocity, so 16,000,000 elapsed at 2.0
                // gives 8,000,000.0 for kg.a_2.g.
                if (scale == 0.0f) {
                    val initial = n0.n_2(startValue)
                    playTime = state.a.g(initial, target, state.c)
                } else {
                    playTime = kg.a_2.g((nanos - state.b) / scale)
                }
                // Both m and i read the old state.c, because state.c is replaced only after both
                // calls are made.
                val next = (state.a.m(playTime, start, target, state.c) as n0.n_2).a
                state.c = state.a.i(playTime, start, target, state.c) as n0.n_2
                state.b = nanos
                // The callback receives the drop from the old value to the new one; for example,
                // going from 10 to 7 passes 3.
                val diff = state.e - next
                state.e = next
                (callback as Function1<Any?, Any?>).invoke(diff)
                return Uf.w_2.a
            }

            else -> {
                val scope = o as n0.k_2
                val target = velocity
                // A target of exactly zero leaves wantedValue at 0.
                var wantedValue = 0.0f
                if (target > 0.0f) {
                    wantedValue = x3_2.d((scope.e.value as Number).toFloat(), target)
                } else if (target < 0.0f) {
                    wantedValue = x3_2.b((scope.e.value as Number).toFloat(), target)
                }
                val accumulator = animationState as Ref.FloatRef
                // The stop check below always calls the callback with this delta first, because it
                // is the left operand of ||.
                val myDelta = wantedValue - accumulator.element
                // Stops the animation once the delta is not fully consumed or the target is reached.
                if (myDelta != (callback as p0.r0_2).a(myDelta) || wantedValue != (scope.e.value as Number).toFloat()) {
                    scope.a()
                }
                // After this line the accumulator equals wantedValue even when scope.a() was
                // called; for example, 3 plus a delta of 2 gives 5.
                accumulator.element += myDelta
                return Uf.w_2.a
            }
        }
    }
}
