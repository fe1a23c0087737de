/*
 * Wraps content in a style from the given Typography and then in a ContentLambda. Index 0 uses h5
 * with case 0, and any other index uses body1 with case 8. It applies the same 0xb skip test as
 * ContentLambda before running through invokeComposable.
 */
package app.tormevan.theme

import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

class StyledContentLambda(
    private val index: Int,
    private val textStyles: Typography,
    private val content: Function2<Any?, Any?, Any?>,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        // For example, changed 2 skips only while the composer is skipping, and changed 0 always
        // runs.
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            invokeComposable(composer) {
                when (index) {
                    0 -> ProvideTextStyle(textStyles.h5) { ContentLambda(0, content)(currentComposer, 0) }
                    else -> ProvideTextStyle(textStyles.body1) { ContentLambda(8, content)(currentComposer, 0) }
                }
            }
        }
        return Unit
    }
}
