/*
 * Two-argument composable body whose kind picks the rendering: kind 0 draws an ActionButtonHelper
 * button around a MessageAction and a text PromptContent, and any other kind hands a
 * CameraController block to J0.b0_2.f. Both paths take a composer and a Number of flags, and both
 * return Unit.
 */
package app.ui.compose

import L0.*
import app.functional.BinaryFunction
import app.functional.TernaryFunction
import app.ui2.ActionButtonHelper
import kotlin.jvm.internal.Lambda

/**
 * What first and second must hold depends on kind: for 0 a MessageState? and a String?, otherwise
 * an s0.Z_2? and a TernaryFunction?, or the casts in invoke throw.
 */
class ContentLambda3(
    @JvmField val key: Long,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : BinaryFunction<Any?, Any?, Any?>, Lambda<Any?>(2) {

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val edge = Unit
        val last = second
        val head = first
        when (kind) {
            0 -> {
                val regionA = arg1 as L0.m_2
                val maskA = (arg2 as Number).toInt()
                // Rendering is skipped only when the flags masked by 11 equal 2 and c.G() is true:
                // flags 2 or 6 (6 and 11 is 2) can skip, flags 3 cannot.
                if (maskA and 11 == 2) {
                    val c = regionA as L0.q_2
                    if (c.G()) {
                        c.U()
                        return edge
                    }
                }
                val defs = CameraCallback.defaultPadding
                val providerAction = CameraCallback.colors(key, regionA, 5)
                ActionButtonHelper.render(
                    MessageAction(head as MessageState?, 1),
                    null,
                    false,
                    null, null,
                    providerAction,
                    null,
                    T0.f_2.b(regionA, -929149933, PromptContent(last as String?, 0)),
                    regionA,
                    805306368,
                    382,
                )
                return edge
            }
            else -> {
                val regionB = arg1 as L0.m_2
                val maskB = (arg2 as Number).toInt()
                if (maskB and 3 == 2) {
                    val c3 = regionB as L0.q_2
                    if (c3.G()) {
                        c3.U()
                        return edge
                    }
                }
                val colors = (regionB as L0.q_2).m(J0.P0_2.a) as J0.O0_2
                val sizeFlag = colors.m
                val lamb = T0.f_2.b(
                    regionB,
                    1327513942,
                    CameraController(
                        head as s0.Z_2?,
                        last as TernaryFunction<*, *, *, *>?,
                        2,
                    ),
                )
                J0.b0_2.f(key, sizeFlag, lamb, regionB, 384)
                return edge
            }
        }
    }
}
