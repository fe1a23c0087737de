/*
 * Combines the two N1.j_2 arguments through D0.M1_2.c, wraps the result in app.lambda.Y_2 and
 * stores it in state. Both kind branches run the same steps and return Unit.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

class SizeStateLambda(val state: L0.W_2, val kind: Int) : Lambda<Any>(2), ig.d_2 {
    override fun invoke(a: Any?, b: Any?): Any = when (kind) {
        0 -> {
            val size = D0.M1_2.c(a as N1.j_2, b as N1.j_2)
            val stateValue = app.lambda.Y_2(size)
            state.setValue(stateValue)
            Unit
        }

        else -> {
            val size = D0.M1_2.c(a as N1.j_2, b as N1.j_2)
            val stateValue = app.lambda.Y_2(size)
            state.setValue(stateValue)
            Unit
        }
    }
}
