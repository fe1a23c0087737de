/*
 * Measure block for a subcompose layout: it composes and measures the header slot, then the body
 * slot wrapped in BodyLambda, and reports a size equal to the incoming maximum width and height.
 * Placement is left to an ActionLambda holding onClick and both lists of measured children.
 */
package app.ui.compose2

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.proof.ui.ComposableSlotLambda
import support.ActionLambda
import kotlin.jvm.internal.Lambda

class SheetLayoutLambda(
    val header: T0.a_2,
    val body: T0.a_2,
    val spacing: Float,
    val onClick: Function0<*>,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as SubcomposeMeasureScope
        val constraints = p2 as Constraints
        val width = constraints.maxWidth
        val maxHeight = constraints.maxHeight
        // Children may be smaller than the incoming minimum size.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // ScrollTarget.Sheet keys this subcomposition so it is reused across passes; maxHeight is
        // passed into the slot.
        val headerMeasurables = p1.subcompose(
            ScrollTarget.Sheet,
            T0.a_2(
                ComposableSlotLambda(
                    header,
                    maxHeight,
                    3
                ),
                true,
                1811117662
            )
        )
        val headers = mutableListOf<Placeable>()
        for (item in headerMeasurables) {
            headers.add(item.measure(looseConstraints))
        }
        // Body children get the same bounds as the header: zero minimums and the incoming
        // maximums.
        val constraints1 = looseConstraints.copy(maxHeight = maxHeight)
        val bodyMeasurables = p1.subcompose(
            ScrollTarget.Body,
            T0.a_2(BodyLambda(body, spacing), true, 1369422817)
        )
        val bodies = mutableListOf<Placeable>()
        for (item in bodyMeasurables) {
            bodies.add(item.measure(constraints1))
        }
        // Children never change the reported size; e.g. constraints up to 360 by 800 always report
        // 360 by 800.
        return p1.layout(
            width,
            maxHeight,
            emptyMap(),
            ActionLambda(
                onClick,
                bodies,
                headers,
                11
            )
        )
    }
}
