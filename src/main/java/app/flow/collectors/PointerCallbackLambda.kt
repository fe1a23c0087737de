/*
 * Serves three roles chosen by branch. Each role is fixed by one constructor, which packs its
 * arguments into the shared callback, source and state fields. Branch 0 draws the content and
 * then, if the visibility callback returns true, draws the tinted handle image, mirrored if flag
 * is set. Branch 1 builds a TrackNode from a TrackSpec and sets its density. Any other branch
 * places the measured items and places the pinned item last. Branch 0 is the draw callback that
 * ColorFilterDrawLambda hands to onDrawWithContent.
 */
package app.flow.collectors

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import app.interaction.InteractionState
import app.lazy.MeasuredItem
import app.material.TrackNode
import app.material.TrackSpec

/**
 * Function lambda that dispatches on its branch: handle drawing, node creation or item placement.
 */
class PointerCallbackLambda private constructor(
    private val branch: Int,
    private val callback: Any?,
    private val flag: Boolean,
    private val source: Any?,
    private val state: Any?,
) : Function1<Any?, Any> {

    constructor(
        iconVisible: () -> Boolean,
        flag: Boolean,
        image: ImageBitmap,
        filter: BlendModeColorFilter,
    ) : this(0, iconVisible, flag, image, filter)

    constructor(
        density: Density,
        interaction: InteractionState,
        onChange: (Any?) -> Any?,
        flag: Boolean,
    ) : this(1, density, flag, interaction, onChange)

    constructor(
        items: ArrayList<MeasuredItem>,
        pinned: MeasuredItem?,
        flag: Boolean,
        observed: State<*>,
    ) : this(2, items, flag, pinned, observed)

    override fun invoke(o: Any?): Any {
        when (branch) {
            0 -> {
                val scope = o as ContentDrawScope
                // The content is drawn first, so the handle image is painted on top of it.
                scope.drawContent()
                // The visibility callback is called on every draw pass, so the handle can appear
                // or disappear between frames.
                if ((callback as () -> Boolean).invoke()) {
                    val image = source as ImageBitmap
                    val filter = state as ColorFilter
                    if (flag) {
                        // Mirror the handle horizontally around the center
                        val pivot = scope.center
                        // Scaling x by -1 about the center flips the image left to right. A point
                        // 10 px right of center ends up 10 px left of it.
                        scope.withTransform({ scale(-1f, 1f, pivot) }) {
                            drawImage(image = image, colorFilter = filter)
                        }
                    } else {
                        scope.drawImage(image = image, colorFilter = filter)
                    }
                }
                return Unit
            }

            1 -> {
                val spec = o as TrackSpec
                // The interaction state, flag and change callback go to the node's constructor.
                // The density is set on the node afterwards.
                val node = TrackNode(spec, source as InteractionState, flag, state as (Any?) -> Any?)
                node.density = callback as Density
                return node
            }

            else -> {
                val layout = o as Placeable.PlacementScope
                val list = callback as List<*>
                val last = source as MeasuredItem?
                val size = list.size
                var index = 0
                // This loop skips the pinned item, so that item is placed only after all the
                // others.
                while (index < size) {
                    val item = list[index] as MeasuredItem
                    if (item !== last) {
                        item.place(layout, flag)
                    }
                    index++
                }
                // If pinned is null, nothing extra is placed. If pinned is not in the list, it is
                // still placed once here. After this, the observed state's value is read and
                // discarded inside the placement block.
                last?.place(layout, flag)
                (state as State<*>).value
                return Unit
            }
        }
    }
}
