/*
 * Composable bodies that supply icon size and tint to their content through composition locals,
 * selected by kind. Kinds 0 and 2 provide IconSize, taken from size or, when size is null, from
 * the alpha of the packed color. Kinds 1 and 3 provide IconTint and nest a new IconLambda of kind
 * 0 or 2 as their content, so the inner content sees both values. Kinds 0 and 1 use the
 * single-value provider overload, and kinds 2 and 3 use the array overload.
 */
package app.ui.compose

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color

class IconLambda(
    private val color: Long,
    private val size: Float?,
    private val content: Function2<Composer, Int, Unit>,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Takes size first, and kinds 1 and 3 use it to build their nested lambda from the same
     * captured values.
     */
    constructor(size: Float?, content: Function2<Composer, Int, Unit>, color: Long, kind: Int) : this(color, size, content, kind)

    override fun invoke(composer: Composer, changed: Int): Unit {
        when (kind) {
            0 -> {
                // Nothing changed and the composer may skip: jump to the end of the group.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                } else {
                    if (size != null) {
                        // Each branch sits in its own replaceable group with a distinct key.
                        // Switching between a set size and a null one therefore replaces the group
                        // instead of reusing its slots.
                        composer.startReplaceableGroup(-452622690)
                        CompositionLocalProvider(IconSize.local provides size, content, composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-452622510)
                        // Color(color) reads the Long as a packed color, and its alpha, from 0 to
                        // 1, is provided as the size.
                        CompositionLocalProvider(IconSize.local provides Color(color).alpha, content, composer, 0)
                        composer.endReplaceableGroup()
                    }
                }
                return
            }
            1 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // composableLambda remembers the nested kind 0 lambda under a fixed key in the
                // composer, so recompositions reuse it.
                CompositionLocalProvider(
                    IconTint.local provides Color(color),
                    composableLambda(composer, -1132188434, IconLambda(size, content, color, 0)),
                    composer,
                    48
                )
                return
            }
            2 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                } else {
                    if (size != null) {
                        composer.startReplaceableGroup(-1784258223)
                        CompositionLocalProvider(arrayOf<ProvidedValue<*>>(IconSize.local provides size), content, composer, 8)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1784258043)
                        CompositionLocalProvider(arrayOf<ProvidedValue<*>>(IconSize.local provides Color(color).alpha), content, composer, 8)
                        composer.endReplaceableGroup()
                    }
                }
                return
            }
            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Works like kind 1, but uses the array overload and nests a kind 2 lambda.
                CompositionLocalProvider(
                    arrayOf<ProvidedValue<*>>(IconTint.local provides Color(color)),
                    composableLambda(composer, -1070796295, IconLambda(size, content, color, 2)),
                    composer,
                    56
                )
                return
            }
        }
    }
}
