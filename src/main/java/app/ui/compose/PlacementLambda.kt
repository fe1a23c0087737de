/*
 * Positions up to two optional placeables inside a width by height area when invoked with a P_2
 * receiver. Horizontal offsets are integer halves of the leftover width, so an odd remainder
 * rounds toward zero. Nothing is placed when both are null.
 */
package app.ui.compose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PlacementLambda(
    val first: app.functional2.Q_2?,
    val second: app.functional2.Q_2?,
    val density: app.functional2.K_2,
    val width: Int,
    val height: Int,
    val firstSize: Int?,
    val secondSize: Int?
) : Lambda<Unit>(1), Function1<app.functional2.P_2, Unit> {
    override fun invoke(p1: app.functional2.P_2) {
        val secondPlaceable = second
        val totalHeight = height
        val firstPlaceable = first
        // With both placeables the second one is positioned relative to the first; a lone one is centered vertically.
        when {
            firstPlaceable != null && secondPlaceable != null -> {
                // Both sizes must be non-null whenever both placeables are, or !! throws a
                // NullPointerException.
                val targetFirstSize = firstSize!!
                val targetSecondSize = secondSize!!
                val dimension =
                    if (targetFirstSize == targetSecondSize) D0.L3_2.d else D0.L3_2.e
                val firstHeight = density.Z(dimension) + density.Z(D0.O3_2.b)
                val overlap =
                    density.W(D0.L3_2.f) + secondPlaceable.b - targetFirstSize
                // Example: totalHeight 200, secondSize 40 and firstHeight 30 give stackHeight 130.
                // With overlap 10 the second placeable lands at 120, and with width 100 and
                // firstPlaceable.a 41 the first sits at x 29.
                val stackHeight = totalHeight - targetSecondSize - firstHeight
                app.functional2.P_2.g(p1, firstPlaceable, (width - firstPlaceable.a) / 2, stackHeight)
                app.functional2.P_2.g(
                    p1,
                    secondPlaceable,
                    (width - secondPlaceable.a) / 2,
                    stackHeight - overlap
                )
            }

            // A lone placeable gets x 0 and a y centered on its b: totalHeight 200 and b 50 give
            // 75.
            firstPlaceable != null -> app.functional2.P_2.g(p1, firstPlaceable, 0, (totalHeight - firstPlaceable.b) / 2)
            secondPlaceable != null -> app.functional2.P_2.g(
                p1,
                secondPlaceable,
                0,
                (totalHeight - secondPlaceable.b) / 2
            )
        }
    }
}
