/*
 * Measures a text field's text: it reads the last stored layout result without recording the read,
 * decides whether a fresh text layout is needed, and builds a new TextLayoutResult either way.
 * When that result differs from the stored one, it is written back to the shared TextFieldState,
 * the onPlaced callback runs and the focused rectangle is notified. Each pass also stores a
 * minimum height in dp on the state. The layout it returns carries first and last baseline
 * alignment lines and places nothing. The maximum intrinsic width comes from the paragraph
 * intrinsics, and the other three intrinsics are forwarded to a_2.
 */
package app.dispatch

import app.functional2.AlignmentLines
import app.functional2.IntrinsicMeasureScope
import app.functional2.MeasurePolicy
import app.functional2.MeasureResult
import app.functional2.MeasureScope
import app.ride.ui.ComposeRangeUtils
import app.ride.ui.ConstraintsUtils
import app.ride.ui.IntSizes
import app.ride.ui.TextOverflows
import base.ValuePair
import collect.Maps
import input.OffsetMapping
import input.TextFieldValue
import mathutil.MathUtils
import androidx.compose.runtime.snapshots.Snapshot
import snapshots.Snapshots
import text.MultiParagraph
import text.TextLayoutInput
import text.TextLayoutResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import unit.Dp

/**
 * All fields are read on every measure pass. state is both read and written, onPlaced only fires
 * when the result changes, constraintsHolder and converter only feed notifyFocusedRect, and
 * density and slotIndex only drive the stored minimum height.
 */
class SubcomposeMeasurePolicy(
    @JvmField val state: TextFieldState,
    @JvmField val onPlaced: (TextLayoutResult) -> Unit,
    @JvmField val constraintsHolder: TextFieldValue,
    @JvmField val converter: OffsetMapping,
    @JvmField val density: Density,
    @JvmField val slotIndex: Int,
) : MeasurePolicy {
    override fun measure(scope: MeasureScope, measurables: List<*>, constraints: Long): MeasureResult {
        // read the current layout result inside a snapshot that records no reads
        val parentSnapshot = Snapshots.threadSnapshot.get() as Snapshot
        // The read happens inside a transparent child snapshot of the thread's current snapshot,
        // so reading the layout result here does not subscribe this pass to its changes.
        val snapshot = Snapshots.createTransparentSnapshot(parentSnapshot, null, false)
        val proxy: TextLayoutResult? = try {
            val previous = snapshot.makeCurrent()
            try {
                state.getLayoutResult()?.value
            } finally {
                // The previous snapshot is restored before the child is disposed, because the
                // outer finally runs after the inner one.
                Snapshot.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
        val textLayoutInput = state.textDelegate
        val layoutDirection = scope.getLayoutDirection()
        val overflow = textLayoutInput.overflow
        val softWrap = textLayoutInput.softWrap
        val maxLines = textLayoutInput.maxLines

        // A relayout is needed when there is no earlier result, when its resolved fonts are stale,
        // or when any layout-affecting input or the relevant constraints differ from the old ones.
        val shouldUpdate = if (proxy == null) {
            true
        } else if (proxy.multiParagraph.intrinsics.hasStaleResolvedFonts()) {
            true
        } else {
            val oldLayoutInput = proxy.layoutInput

            // Check if the text layout inputs are the same. Return false only if nothing differs.
            !(oldLayoutInput.text == textLayoutInput.text &&
                oldLayoutInput.style.hasSameLayoutAffectingAttributes(textLayoutInput.style) &&
                oldLayoutInput.placeholders == textLayoutInput.placeholders &&
                oldLayoutInput.maxLines == maxLines &&
                oldLayoutInput.softWrap == softWrap &&
                TextOverflows.areEqual(oldLayoutInput.overflow, overflow) &&
                oldLayoutInput.density == textLayoutInput.density &&
                oldLayoutInput.layoutDirection === layoutDirection &&
                oldLayoutInput.fontFamilyResolver == textLayoutInput.fontFamilyResolver &&
                Constraints.minWidth(constraints) == Constraints.minWidth(
                    oldLayoutInput.constraints
                ) &&
                // without soft wrap and with overflow other than 2 the maximum size doesn't matter
                (!softWrap && !TextOverflows.areEqual(overflow, 2) ||
                    Constraints.maxWidth(constraints) == Constraints.maxWidth(oldLayoutInput.constraints) &&
                    Constraints.maxHeight(constraints) == Constraints.maxHeight(oldLayoutInput.constraints)))
        }

        val textLayoutResultProxy = when {
            shouldUpdate -> {
                // do a new measurement
                textLayoutInput.layoutIntrinsics(layoutDirection)
                val minWidth = Constraints.minWidth(constraints)
                // Without soft wrap, and with an overflow other than 2, or under unbounded width,
                // the text is laid out at unbounded width. Otherwise it is capped at the
                // constraint's maxWidth.
                var maxWidth = if (!softWrap && !TextOverflows.areEqual(overflow, 2) ||
                    !Constraints.hasBoundedWidth(constraints)
                ) {
                    Int.MAX_VALUE
                } else {
                    Constraints.maxWidth(constraints)
                }
                // No soft wrap combined with overflow 2 forces a single line, whatever maxLines
                // says.
                val lines = if (!softWrap && TextOverflows.areEqual(overflow, 2)) {
                    1
                } else {
                    maxLines
                }
                // When min and max differ, the width shrinks to the text's rounded-up intrinsic
                // width, clamped to that range. For example, with min 0, max 300 and intrinsic
                // 120.4, ceil gives 121, so the width is 121. With intrinsic 500 it is clamped to
                // 300.
                if (minWidth != maxWidth) {
                    val intrinsics = textLayoutInput.paragraphIntrinsics
                        ?: throw IllegalStateException("layoutIntrinsics must be called first")
                    maxWidth = ComposeRangeUtils.coerceIntIn(
                        TextFieldUtils.ceilToInt(intrinsics.maxIntrinsicWidth()),
                        minWidth,
                        maxWidth
                    )
                }
                val layoutIntrinsics = textLayoutInput.paragraphIntrinsics
                    ?: throw IllegalStateException("layoutIntrinsics must be called first")
                // paragraphIntrinsics was filled by the layoutIntrinsics call above. The height
                // limit is the incoming maxHeight.
                val layout = MultiParagraph(
                    layoutIntrinsics,
                    ConstraintsUtils.createConstraints(maxWidth, Constraints.maxHeight(constraints), 5),
                    lines,
                    TextOverflows.areEqual(overflow, 2)
                )
                // The paragraph's fractional size is rounded up and then clamped into the incoming
                // constraints.
                val size = ConstraintsUtils.constrain(
                    constraints,
                    IntSizes.of(
                        TextFieldUtils.ceilToInt(layout.width),
                        TextFieldUtils.ceilToInt(layout.height)
                    )
                )
                TextLayoutResult(
                    TextLayoutInput(
                        textLayoutInput.text,
                        textLayoutInput.style,
                        textLayoutInput.placeholders,
                        textLayoutInput.maxLines,
                        textLayoutInput.softWrap,
                        textLayoutInput.overflow,
                        textLayoutInput.density,
                        layoutDirection,
                        textLayoutInput.fontFamilyResolver,
                        constraints
                    ),
                    layout,
                    size
                )
            }
            else -> {
                // the active layout result is still valid, reuse it with the new constraints
                val multiParagraph = proxy!!.multiParagraph
                val oldLayoutInput = proxy.layoutInput
                // On reuse, the old paragraph is kept and the old text, placeholders, line and
                // wrap settings are recorded. The style and constraints come from the new call,
                // and the size is re-clamped to the new constraints.
                TextLayoutResult(
                    TextLayoutInput(
                        oldLayoutInput.text,
                        textLayoutInput.style,
                        oldLayoutInput.placeholders,
                        oldLayoutInput.maxLines,
                        oldLayoutInput.softWrap,
                        oldLayoutInput.overflow,
                        oldLayoutInput.density,
                        oldLayoutInput.layoutDirection,
                        oldLayoutInput.fontFamilyResolver,
                        constraints
                    ),
                    multiParagraph,
                    ConstraintsUtils.constrain(
                        constraints,
                        IntSizes.of(
                            TextFieldUtils.ceilToInt(multiParagraph.width),
                            TextFieldUtils.ceilToInt(multiParagraph.height)
                        )
                    )
                )
            }
        }

        // The size is packed into a Long, with the width in the high 32 bits and the height in the
        // low 32 bits. For example, 0x0000012C000000C8 gives width 300 and height 200.
        val width = (textLayoutResultProxy.size shr 32).toInt()
        val height = (textLayoutResultProxy.size and 0xffffffffL).toInt()

        // if the text layout result has been updated, push the changes
        if (proxy != textLayoutResultProxy) {
            // The stored result is replaced and its stale flag is cleared before onPlaced and the
            // focus notification run, so both see the new layout.
            state.layoutResultState.value = TextLayoutResultProxy(textLayoutResultProxy)
            state.layoutResultStale = false

            onPlaced(textLayoutResultProxy)

            TextFieldUtils.notifyFocusedRect(
                state, constraintsHolder, converter
            )
        }

        // with a slot index of 1 the minimum height is the bottom of the first line
        val y = if (this.slotIndex == 1) {
            // The line bottom is rounded up. For example, 23.2 px becomes 24 px, which at density
            // 2 is stored as 12 dp. Any other slot index stores 0 dp.
            TextFieldUtils.ceilToInt(textLayoutResultProxy.getLineBottom(0))
        } else 0

        val f = density.toDp(y)
        val minHeight = Dp(f)
        state.minHeightState.value = minHeight

        // place the text in this layout
        return scope.layout(
            width,
            height,
            Maps.mapOf(
                ValuePair(
                    AlignmentLines.firstBaseline,
                    MathUtils.roundToInt(textLayoutResultProxy.firstBaseline)
                ), ValuePair(
                    AlignmentLines.lastBaseline,
                    MathUtils.roundToInt(textLayoutResultProxy.lastBaseline)
                )
            ),
            MeasureLambdas.emptyPlacement,
        )
    }

    /**
     * The height argument is ignored. The intrinsics are recomputed for the scope's layout
     * direction, and the widest line width is rounded up, so 87.3 becomes 88.
     */
    override fun maxIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<*>,
        height: Int,
    ): Int {
        val textLayoutInput = state.textDelegate
        val layoutDirection = scope.getLayoutDirection()

        textLayoutInput.layoutIntrinsics(layoutDirection)
        val layoutIntrinsics = textLayoutInput.paragraphIntrinsics
            ?: throw IllegalStateException("layoutIntrinsics must be called first")
        return TextFieldUtils.ceilToInt(layoutIntrinsics.maxIntrinsicWidth())
    }

    override fun maxIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<*>,
        width: Int,
    ): Int {
        // The policy itself, the scope, the measurables and the width are forwarded to a_2.i, and
        // its result is returned unchanged.
        return org.bouncycastle.jcajce.provider.digest.a_2.i(
            this,
            scope,
            measurables,
            width,
        )
    }

    override fun minIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurables: List<*>,
        width: Int,
    ): Int {
        // The same arguments are forwarded to a_2.l, and its value is returned as is.
        return org.bouncycastle.jcajce.provider.digest.a_2.l(
            this,
            scope,
            measurables,
            width,
        )
    }

    override fun minIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurables: List<*>,
        height: Int,
    ): Int {
        // The height, not a width, is forwarded here, to a_2.c.
        return org.bouncycastle.jcajce.provider.digest.a_2.c(this, scope, measurables, height)
    }
}
