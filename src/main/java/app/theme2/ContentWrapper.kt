/*
 * Recomposition lambda that reruns Divider.provideContentStyle with its captured key, text style
 * and content, using the composer from p1.
 */
package app.theme2

import L0.*
class ContentWrapper(
    private val key: Long,
    private val state: androidx.compose.ui.text.TextStyle,
    private val content: T0.a_2,
    private val flags: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as L0.m_2
        (p2 as Number).toInt()
        // As in ContentLambda, flags is passed with its lowest bit set and p2's value is ignored.
        val changed = L0.r_2.f0(flags or 1)
        Divider.provideContentStyle(key, state, content, composer, changed)
        return Unit
    }
}
