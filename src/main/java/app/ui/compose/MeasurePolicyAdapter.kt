/*
 * Implements a Compose MeasurePolicy whose behaviour is chosen by kind, with target and extra
 * holding the inputs for that kind. Kind 0 lays out a tab from optional "text" and "icon"
 * children. Kind 1 records a layout direction on a MenuPositionState, and any other kind above 2
 * does the same on a PopupLayout; both produce a zero-size layout. Kind 2 measures an Android View
 * held in a ViewHolder and reports its size to Compose. Intrinsic queries for kind 2 measure the
 * view with one axis unspecified, while every other kind hands them to the a_2 helpers together
 * with this policy, the scope, the children and the given size.
 */
package app.ui.compose

import android.view.View
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import app.ui.menu.MenuLambdas
import app.ui.menu.MenuPositionState
import app.ui.popup.PopupLambdas
import app.ui.popup.PopupLayout
import app.ui.viewinterop.NodeViewHolder
import app.ui.viewinterop.ViewHolder
import app.ui.viewinterop.ViewHolderLambdas
import app.ui.viewinterop.ViewHolderLayoutBlock
import java.util.NoSuchElementException

class MeasurePolicyAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : MeasurePolicy {

    /**
     * For kind 2, the view is measured with a width spec built by obtainMeasureSpec from a minimum
     * of 0, the given width and the layout-params width, and with an unspecified height spec (size
     * 0, mode 0); the measured height is the result.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(ref: List<IntrinsicMeasurable>, width: Int): Int = when (kind) {
        0 -> org.bouncycastle.jcajce.provider.digest.a_2.c(this@MeasurePolicyAdapter, this, ref, width)
        1 -> org.bouncycastle.jcajce.provider.digest.a_2.c(this@MeasurePolicyAdapter, this, ref, width)
        2 -> {
            val view = target as ViewHolder
            view.measure(
                ViewHolder.obtainMeasureSpec(view, 0, width, view.layoutParams.width),
                View.MeasureSpec.makeMeasureSpec(0, 0)
            )
            view.measuredHeight
        }
        else -> org.bouncycastle.jcajce.provider.digest.a_2.c(this@MeasurePolicyAdapter, this, ref, width)
    }

    /**
     * The Int parameter is the height Compose offers, as MeasurePolicy defines for width
     * intrinsics, so for kind 2 it shapes the height spec while the width is left unspecified.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(ref: List<IntrinsicMeasurable>, width: Int): Int = when (kind) {
        0 -> org.bouncycastle.jcajce.provider.digest.a_2.l(this@MeasurePolicyAdapter, this, ref, width)
        1 -> org.bouncycastle.jcajce.provider.digest.a_2.l(this@MeasurePolicyAdapter, this, ref, width)
        2 -> {
            var widthMeasureSpec = 0
            val placeable = View.MeasureSpec.makeMeasureSpec(0, 0)
            val view = target as ViewHolder
            view.measure(
                placeable,
                ViewHolder.obtainMeasureSpec(
                    view,
                    widthMeasureSpec,
                    width,
                    view.layoutParams.height
                )
            )
            view.measuredWidth
        }
        else -> org.bouncycastle.jcajce.provider.digest.a_2.l(this@MeasurePolicyAdapter, this, ref, width)
    }

    /**
     * Each branch returns through layout, so the reported size is whatever the branch passes as
     * width and height.
     */
    override fun MeasureScope.measure(ref: List<Measurable>, version: Constraints): MeasureResult {
        return when (kind) {
            0 -> {
                // Tab layout: the "text" child is measured without a minimum height, the "icon" child as given.
                var placeable: Placeable? = null
                var placeable2: Placeable? = null
                val constraints: Constraints = version.copy(minHeight = 0)
                // A non-null target means a "text" child must exist; if no child has that
                // layoutId, the loop throws NoSuchElementException instead of skipping the child.
                if (target as Function2<*, *, *>? != null) {
                    var index = 0
                    while (true) {
                        if (index >= ref.size) {
                            throw NoSuchElementException("Collection contains no element matching the predicate.")
                        }
                        val measurable = ref[index]
                        if (measurable.layoutId == "text") {
                            placeable2 = measurable.measure(constraints)
                            break
                        }
                        index++
                    }
                }

                // A non-null extra likewise requires an "icon" child, which is measured with the
                // original constraints.
                if (extra as Function2<*, *, *>? != null) {
                    var index = 0
                    while (true) {
                        if (index >= ref.size) {
                            throw NoSuchElementException("Collection contains no element matching the predicate.")
                        }
                        val measurable = ref[index]
                        if (measurable.layoutId == "icon") {
                            placeable = measurable.measure(version)
                            break
                        }
                        index++
                    }
                }

                // Width is the wider of the two children, or 0 if neither was measured. Height
                // uses the large tab height only when both text and icon were measured; text alone
                // or icon alone gives the small height.
                val width: Int = Math.max(placeable2?.width ?: 0, placeable?.width ?: 0)
                val height: Int = roundToPx(
                    if (placeable2 != null && placeable != null) Tabs.largeTabHeight else Tabs.smallTabHeight
                )
                // Baselines come from the text child only and are both null when there is no text;
                // TabBaselinePlacement receives them as they are.
                val firstBaseline: Int? = placeable2?.get(FirstBaseline)
                val lastBaseline: Int? = placeable2?.get(LastBaseline)

                val placement = TabBaselinePlacement(placeable2, placeable, this, width, height, firstBaseline, lastBaseline)
                layout(width, height, emptyMap(), placement)
            }
            // Kind 1 only stores the layout direction in the menu state and places nothing in a 0
            // by 0 layout.
            1 -> {
                (target as MenuPositionState).layoutDirection = extra as LayoutDirection
                val placement = MenuLambdas.emptyPlacement
                layout(0, 0, emptyMap(), placement)
            }
            2 -> {
                val view = target as ViewHolder
                // With no child view, the node takes the minimum constraints, so minimums of 0
                // give a 0 by 0 layout.
                if (view.childCount == 0) {
                    layout(version.minWidth, version.minHeight, emptyMap(), ViewHolderLambdas.emptyPlacement)
                } else {
                    // Non-zero minimums are copied to the first child before measuring so that its
                    // own measure can take them into account; a zero minimum leaves the child's
                    // existing minimum unchanged.
                    if (version.minWidth != 0) {
                        view.getChildAt(0).setMinimumWidth(version.minWidth)
                    }

                    if (version.minHeight != 0) {
                        view.getChildAt(0).setMinimumHeight(version.minHeight)
                    }

                    // Both specs come from obtainMeasureSpec with the min and max of each axis and
                    // the matching layout-params size; the measured size becomes the Compose
                    // layout size.
                    view.measure(
                        ViewHolder.obtainMeasureSpec(
                            view,
                            version.minWidth,
                            version.maxWidth,
                            view.layoutParams.width
                        ),
                        ViewHolder.obtainMeasureSpec(view, version.minHeight, version.maxHeight, view.layoutParams.height)
                    )
                    val width: Int = view.measuredWidth
                    val height: Int = view.measuredHeight
                    // extra is cast to a_2 and handed, together with the view, to
                    // ViewHolderLayoutBlock, which runs as the placement block of this layout.
                    val layoutNode = extra as androidx.compose.ui.node.a_2
                    layout(width, height, emptyMap(), ViewHolderLayoutBlock(view as NodeViewHolder, layoutNode, 1))
                }
            }
            else -> {
                (target as PopupLayout).setParentLayoutDirection(extra as LayoutDirection)
                // Any kind not handled above passes the layout direction to the PopupLayout and,
                // like kind 1, produces an empty 0 by 0 layout.
                val placement = PopupLambdas.emptyPlacement
                layout(0, 0, emptyMap(), placement)
            }
        }
    }

    /**
     * For kind 2, as in minIntrinsicWidth, the width spec is unspecified and the Int parameter
     * feeds the height spec.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(ref: List<IntrinsicMeasurable>, width: Int): Int = when (kind) {
        0 -> org.bouncycastle.jcajce.provider.digest.a_2.f(this@MeasurePolicyAdapter, this, ref, width)
        1 -> org.bouncycastle.jcajce.provider.digest.a_2.f(this@MeasurePolicyAdapter, this, ref, width)
        2 -> {
            val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
            val view = target as ViewHolder
            view.measure(makeMeasureSpec, ViewHolder.obtainMeasureSpec(view, 0, width, view.layoutParams.height))
            view.measuredWidth
        }
        else -> org.bouncycastle.jcajce.provider.digest.a_2.f(this@MeasurePolicyAdapter, this, ref, width)
    }

    /**
     * For kind 2, as in minIntrinsicHeight, the Int parameter feeds the width spec and the height
     * is left unspecified.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(ref: List<IntrinsicMeasurable>, width: Int): Int = when (kind) {
        0 -> org.bouncycastle.jcajce.provider.digest.a_2.i(this@MeasurePolicyAdapter, this, ref, width)
        1 -> org.bouncycastle.jcajce.provider.digest.a_2.i(this@MeasurePolicyAdapter, this, ref, width)
        2 -> {
            var widthMeasureSpec = 0
            val view = target as ViewHolder
            view.measure(ViewHolder.obtainMeasureSpec(view, widthMeasureSpec, width, view.layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, 0))
            view.measuredHeight
        }
        else -> org.bouncycastle.jcajce.provider.digest.a_2.i(this@MeasurePolicyAdapter, this, ref, width)
    }
}
