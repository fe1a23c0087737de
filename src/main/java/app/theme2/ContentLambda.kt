/*
 * Recomposition lambda that calls Divider.button when kind is 0 and Divider.outlinedButton for any
 * other kind. It passes every captured argument through unchanged, together with the composer from
 * p1.
 */
package app.theme2

import L0.*
class ContentLambda(
    private val onClick: Function0<*>,
    private val modifier: X0.m_2,
    private val enabled: Boolean,
    private val colors: app.lambda.T_2,
    private val config: ConfigFactory,
    divider: Divider?,
    private val sheetState: o0.p_2,
    private val scope: s0.Z_2,
    private val state: r0.l,
    private val content: Function3<*, *, *, *>,
    private val flags: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any {
    // p2 is cast to Number only so that a wrong type fails; its value is dropped. flags or 1
    // forces the lowest bit before L0.r_2.f0, so flags 6 becomes 7 and flags 7 stays 7.
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> {
            val composer = p1 as L0.m_2
            (p2 as Number).toInt()
            val changed = L0.r_2.f0(flags or 1)
            Divider.button(
                onClick, modifier, enabled, colors, config, null, sheetState,
                scope, state, content, composer, changed
            )
            Unit
        }
        else -> {
            val composer = p1 as L0.m_2
            (p2 as Number).toInt()
            val changed = L0.r_2.f0(flags or 1)
            Divider.outlinedButton(
                onClick, modifier, enabled, colors, config, null, sheetState,
                scope, state, content, composer, changed
            )
            Unit
        }
    }
}
