/*
 * Composable content that chains a text field's sizing, line, scroll, start, end, leading and
 * trailing modifiers, then passes the result, together with a nested composable lambda, to
 * app.ui2.B0_2.b. It reads the selection from textFieldValue and the orientation from scrollState,
 * and writes the selection back into scrollState.d. Each run therefore compares its selection
 * against the one seen by the previous run.
 */
package app.dispatch

import A0.J_2
import A0.d1_2
import A0.g1_2
import A0.h1_2
import A0.k0_2
import A0.m0_2
import A0.m1_2
import A0.n1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.camera.compose.n4_2
import app.camera.compose.x3_2

class ContentLambda(
    val state: h1_2,
    val textStyle: androidx.compose.ui.text.TextStyle,
    val minWidth: Int,
    val minHeight: Int,
    val scrollState: d1_2,
    val textFieldValue: G1.w_2,
    val offsetMapping: G1.G_2,
    val startModifier: Modifier,
    val endModifier: Modifier,
    val leadingModifier: Modifier,
    val trailingModifier: Modifier,
    val colors: x0.e_2,
    val focusRequester: C0.N_2,
    val enabled: Boolean,
    val readOnly: Boolean,
    val onValueChange: (G1.w_2) -> Unit,
    val textDelegate: G1.q_2,
    val density: N1.b_2,
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // When the flags masked with 11 equal 2 and the composer is skipping, the whole group is
        // skipped, and scrollState.d keeps its old selection.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val sizedModifier =
                androidx.compose.foundation.layout.d_2.i(
                    Modifier,
                    (state.g.value as N1.e_2).a,
                    0f,
                    2,
                )
            val linesModifier = x3_2.l(sizedModifier, k0_2(minWidth, minHeight, textStyle))
            val layoutResult = MultiLambda(0, state)
            val orientation = scrollState.e.value as p0.g0_2
            val selection = textFieldValue.b
            // Offset of the selection edge that moved since the previous selection.
            var offset = (selection shr 32).toInt()
            val previousSelection = scrollState.d
            // Selections are Longs split into high and low 32-bit halves. With a previous
            // selection of (5, 7) and a current one of (5, 9), the high halves match, so offset
            // becomes 9. If both halves match, A1.F_2.e supplies the offset instead.
            if (offset == (previousSelection shr 32).toInt()) {
                offset = (selection and 4294967295L).toInt()
                if (offset == (previousSelection and 4294967295L).toInt()) {
                    offset = A1.F_2.e(selection)
                }
            }
            // This write comes only after the comparison; writing it earlier would make both
            // halves always match the current selection.
            scrollState.d = textFieldValue.b
            val transformedText = m1_2.a(offsetMapping, textFieldValue.a)
            val scrollModifier =
                when (orientation.ordinal) {
                    0 -> n1_2(scrollState, offset, transformedText, layoutResult)
                    1 -> m0_2(scrollState, offset, transformedText, layoutResult)
                    else -> throw NoWhenBranchMatchedException()
                }

            val modifier =
                androidx.compose.foundation.relocation.a_2.a(
                    x3_2.l(
                        n4_2.b(linesModifier)
                            .then(scrollModifier)
                            .then(startModifier)
                            .then(endModifier),
                        g1_2(1, textStyle),
                    ).then(leadingModifier).then(trailingModifier),
                    colors,
                )
            app.ui2.B0_2.b(
                modifier,
                T0.f_2.b(
                    p1,
                    -363167407,
                    J_2(focusRequester, state, enabled, readOnly, onValueChange, textFieldValue, textDelegate, density, minHeight),
                ),
                p1,
                48,
            )
        }
    }
}
