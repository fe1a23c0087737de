/*
 * Re-invokes one of two content composables with the five captured arguments, and kind chooses
 * which one: 0 calls StyledContent.provide and any other value calls ComposeFieldHelpers.provide,
 * both with the Composer given as the first argument.
 */
package app.ui.compose

import app.functional.BinaryFunction
import app.runtime.Composer
import app.runtime.ComposerKt
import app.text.FontFamily
import app.ui2.ComposeFieldHelpers
import kotlin.jvm.internal.Lambda

/**
 * Recomposition lambdas that call the styled content composables again with the captured arguments.
 */
class ComposableRetryLambda(
    val field1: Long,
    val field2: FontFamily,
    val field3: Float?,
    val field4: BinaryFunction,
    val changed: Int,
    val field6: Int,
    val kind: Int,
) : Lambda<Any?>(2), BinaryFunction {

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Bit 0 of the captured changed flags is forced on before updateChangedFlags, so a
                // captured 6 is passed as 7.
                StyledContent.provide(field1, field2, field3, field4, composer, ComposerKt.updateChangedFlags(changed or 1), field6)
                Unit
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                ComposeFieldHelpers.provide(field1, field2, field3, field4, composer, ComposerKt.updateChangedFlags(changed or 1), field6)
                Unit
            }
        }
    }
}
