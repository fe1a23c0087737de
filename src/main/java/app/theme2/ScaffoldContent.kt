/*
 * Three shared lambdas for a sheet's composable slots. PREVIEW_MAIN draws the default drag handle,
 * PREVIEW_CONTENT draws nothing, and PREVIEW_STATE reads the sheet's current value.
 */
package app.theme2

import L0.*
class ScaffoldContent private constructor(private val kind: Int) : (Any?, Any?) -> Any {

    companion object {
        val PREVIEW_MAIN = ScaffoldContent(0)
        val PREVIEW_CONTENT = ScaffoldContent(1)
        val PREVIEW_STATE = ScaffoldContent(2)
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as L0.m_2
                // composer.G() is asked only when p2's two low bits equal 2; if it returns true,
                // U() is called instead of drawing. For p2 = 6 the bits are 2, so G() decides; for
                // p2 = 3 they are 3, so the handle is drawn.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as L0.q_2).G()) {
                    composer.U()
                } else {
                    SheetDefaults.dragHandle(null, 0.0F, 0.0F, null, 0L, composer, 196608)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as L0.m_2
                // Both paths draw nothing. U() is called only under the same bit test and G()
                // check as kind 0.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as L0.q_2
                    if (impl.G()) {
                        impl.U()
                    }
                }
                return Unit
            }
            else -> {
                val scope = p1 as U0.o_2
                // p1 is cast but not read. The result comes from draggableState.f, which must hold
                // a SheetValue.
                val current = (p2 as SheetState).draggableState.f
                return (current as L0.e0_2).value as SheetValue
            }
        }
    }
}
