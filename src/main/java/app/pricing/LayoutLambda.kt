/*
 * Wraps the placeholder route content in a Column whose size depends on a fixed variant, and is
 * used as animated visibility content. invoke ignores the scope and the incoming change flags. The
 * companion holds one shared instance for each layout.
 */
package app.pricing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ride.ui.PlaceholderRouteContent
import kotlin.jvm.internal.Lambda

/**
 * Variant 0 fills all the available space. Variant 1, and any other value, gives a column 100 dp
 * tall that spans the full width.
 */
internal class LayoutLambda(
    private val variant: Int,
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Both branches pass the same constant flags value to the placeholder, whatever
                // the changed argument holds.
                PlaceholderRouteContent.PlaceholderContent(composer, 6)
            }
            else -> Column(
                modifier = Modifier
                    .height(100.dp)
                    .fillMaxWidth(1.0f),
            ) {
                PlaceholderRouteContent.PlaceholderContent(composer, 6)
            }
        }
    }

    companion object {
        val fullSize = LayoutLambda(0)
        val fixedHeight = LayoutLambda(1)
    }
}
