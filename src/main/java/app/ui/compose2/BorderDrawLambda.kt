/*
 * Holds the arguments of an L4_2 composable so it can be called again on a given composer, and
 * kind chooses between L4_2.b and L4_2.a. Either way bit 0 is ORed into flags before f0, and the
 * other fields are passed unchanged.
 */
package app.ui.compose2

import L0.*
import kotlin.jvm.internal.Lambda

class BorderDrawLambda(
    val brush: Any?,
    val index: Int,
    val modifier: X0.m_2,
    val callback: Function1<*, *>,
    val offsetX: Long,
    val offsetY: Long,
    val width: Float,
    val height: Float,
    val radius: Float,
    val shape: app.lambda.T_2,
    val flags: Int,
    val kind: Int
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val composer = p1 as L0.m_2
        // Kind 0 casts brush through w0.C_2 to w0.E_2, while any other kind expects an
        // IndicatorState, so a brush of the other type fails its cast with ClassCastException.
        when (kind) {
            0 -> {
                (p2 as Number).toInt()
                val updatedFlags = L0.r_2.f0(flags or 1)
                app.ride.ui.L4_2.b(
                    (brush as w0.C_2) as w0.E_2, index, modifier, callback, offsetX, offsetY,
                    width, height, radius, shape, composer, updatedFlags
                )
                return Unit
            }
            else -> {
                (p2 as Number).toInt()
                val updatedFlags = L0.r_2.f0(flags or 1)
                app.ride.ui.L4_2.a(
                    brush as IndicatorState, index, modifier, callback, offsetX, offsetY,
                    width, height, radius, shape, composer, updatedFlags
                )
                return Unit
            }
        }
    }
}
