/*
 * Wraps the captured content in up to three layers, and each layer is a kind of this same class.
 * Kind 2 provides the current content color and composes a kind 1 copy. Kind 1 applies the
 * typography's content style and composes a kind 0 copy. Kind 0 lays the content out. Every copy
 * receives the same field2, content and field4, so the layout choice set at the outermost layer is
 * carried down the chain. Each kind first checks the changed flags and skips when the composer
 * allows it.
 */
package app.ui.compose

import app.functional.BinaryFunction
import androidx.compose.runtime.internal.ComposableLambda
import app.lambda.ComposableLambdas
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.ComposerKt
import app.ui2.ContentColors
import kotlin.jvm.internal.Lambda

/**
 * Content lambdas around [field3]: kind 0 lays it out with the optional [field2],
 * kind 1 adds the text style and kind 2 the provided content value.
 */
class ContentWrapperLambda(
    val field2: BinaryFunction?,
    content: ComposableLambda,
    val field4: Boolean,
    val kind: Int,
) : Lambda<Any?>(2), BinaryFunction {
    /**
     * This is stored as a BinaryFunction, but the constructor only accepts a ComposableLambda, so
     * the casts back to ComposableLambda below always hold.
     */
    val field3: BinaryFunction = content

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // (p2 and 0xb) equals 2 only when bit 1 is set and bits 0 and 3 are clear. For p2
                // = 6 it is 2, and the group is skipped if the composer is skipping. For p2 = 3 it
                // is 3, and the content always runs.
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else if (field2 == null) {
                    val h = composer as ComposerImpl
                    // Each of the three layouts has its own replaceable group key, so a switch
                    // between them replaces the slots instead of reusing the other layout's slots.
                    // A null field2 is checked before field4, so it always selects contentOnly.
                    h.startReplaceableGroup(59708388)
                    PaymentSheetContent.contentOnly(field3 as ComposableLambda, h, 0)
                    h.end(false)
                } else if (field4) {
                    val h = composer as ComposerImpl
                    h.startReplaceableGroup(59708453)
                    PaymentSheetContent.stackedContent(field3 as ComposableLambda, field2, h, 0)
                    h.end(false)
                } else {
                    val h = composer as ComposerImpl
                    h.startReplaceableGroup(59708520)
                    PaymentSheetContent.inlineContent(field3 as ComposableLambda, field2, h, 0)
                    h.end(false)
                }
            }
            1 -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val localTypography = TypographyLocals.localTypography
                    val style = ((composer as ComposerImpl).consume(localTypography) as Typography).contentStyle
                    val content = field3 as ComposableLambda
                    TextStyleProvider.provide(
                        style,
                        ComposableLambdas.create(composer, 225114541, ContentWrapperLambda(field2, content, field4, 0)),
                        composer,
                        48
                    )
                }
            }
            else -> {
                val composer = p1 as Composer
                if ((p2 as Number).toInt() and 0xb == 2 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val provided = ContentLocals.localValue.provides(ContentColors.current(composer, 6))
                    val content = field3 as ComposableLambda
                    ComposerKt.provideLocal(
                        provided,
                        ComposableLambdas.create(composer, 1939362236, ContentWrapperLambda(field2, content, field4, 1)),
                        composer,
                        48
                    )
                }
            }
        }
        return Unit
    }
}
