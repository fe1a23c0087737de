/*
 * Draws the content of one payment-method row inside a Row: a weighted leading area, then a
 * trailing indicator. The leading area is a box built from the method when iconUrl is set, or the
 * method title as text otherwise. The trailing area is chosen from three flags and the current
 * selection. While the top flag is set it is ColumnHelper in the accent color. While loading or
 * the trailing-image flag is set it is a 30dp image box. Only for the selected method it is a 30dp
 * box with RideTextBlock. Otherwise it is empty. Each branch opens its own keyed replaceable
 * group, so the composer can tell the branches apart between recompositions.
 */
package app.payment3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ComposeOutlines
import app.tormevan.theme.Palette
import app.lambdas.ComposableLambdaGroup
import app.ride.ui.ColumnHelper
import app.ride.ui.RideTextBlock
import app.ride.ui.TextLabel
import org.bouncycastle.jcajce.provider.digest.ComposeGroupEnds
import tormevan.rider.data.payment.PaymentMethod

/**
 * networkCode is the method being drawn. horizontalTopOffset selects ColumnHelper.
 * horizontalBottomOffset or showTrailingImage selects the image box. leftMarginPadding is the
 * selection whose id is compared for the check box.
 */
@OptIn(InternalComposeApi::class)
class PaymentMethodRowContent(
    val networkCode: PaymentMethod,
    val horizontalTopOffset: Boolean,
    val horizontalBottomOffset: Boolean,
    val showTrailingImage: Boolean,
    val leftMarginPadding: SelectedPaymentMethod2?,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Builds a dirty mask from changed. When its low three bits are 0, rowScope is checked with
     * composer.changed, which adds 4 if it differs and 2 if it is the same.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(rowScope)) 4 else 2)
        }
        // 0x5b keeps bits 0, 1, 3, 4 and 6, and 18 is bits 1 and 4. Bit 1 marks rowScope as
        // unchanged, and bit 4 can only come from the caller's changed value. When both hold and
        // the composer is skipping, the whole body is skipped.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val method = networkCode
        val iconUrl = method.iconUrl
        val modifier = Modifier
        if (iconUrl != null) {
            composer.startReplaceableGroup(1599400185)
            // Weight 1 with fill is applied before the 12dp vertical and 8dp end padding. The text
            // branch below applies the padding first and the weight after it.
            val weighted = with(rowScope) { modifier.weight(1f, true) }
            val verticalPadding = 12.dp
            // The box content is ComposableLambdaGroup(14, method), wrapped by composableLambda so
            // it is kept under a fixed key in this composer.
            BoxWithConstraints(
                weighted.padding(top = verticalPadding, end = 8.dp, bottom = verticalPadding),
                null,
                false,
                composableLambda(composer, 2029937988, ComposableLambdaGroup(14, method)),
                composer,
                3072,
                6,
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1599402445)
            val verticalPadding = 12.dp
            val weighted = with(rowScope) {
                modifier.padding(top = verticalPadding, end = 8.dp, bottom = verticalPadding).weight(1f, true)
            }
            // Without an icon, the title is drawn in the primary text color at 16sp, medium
            // weight, with a 22sp line height.
            val textColor = Palette.textPrimary
            val fontSize = 16.sp
            val fontWeight = FontWeight.Medium
            val lineHeight = 22.sp
            TextLabel(
                method.title, weighted, textColor, fontSize, null, fontWeight, null, 0L, null, null,
                lineHeight, 0, false, 1, null, null, composer, 199680, 3078, 56272,
            )
            composer.endReplaceableGroup()
        }
        // The top flag takes precedence over every other trailing state: while it is set, neither
        // the image nor the selection box is drawn.
        if (horizontalTopOffset) {
            composer.startReplaceableGroup(1599403039)
            ColumnHelper(0f, 0, 5, Palette.accent, composer, null)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1599403123)
            val alignment = Alignment.CenterEnd
            val loading = horizontalBottomOffset
            val applier = composer.applier
            // Selection only matters when both loading and showTrailingImage are false. The box
            // then appears only when leftMarginPadding's id equals this row's method id.
            if (!loading && !showTrailingImage) {
                val selected = leftMarginPadding
                if (selected?.id == method.id) {
                    // Check mark for the currently selected method
                    composer.startReplaceableGroup(1599403797)
                    val boxModifier = Modifier.size(30.dp)
                    composer.startReplaceableGroup(733328855)
                    // Remembers a box measure policy that aligns its child at CenterEnd and does
                    // not pass minimum constraints on to it.
                    val measurePolicy = rememberBoxMeasurePolicy(alignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(boxModifier)
                    // Emitting a layout node needs an Applier, and invalidApplier ends composition
                    // when there is none.
                    if (applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new ComposeUiNode is created. On later passes the
                    // node already at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set pushes the measure policy and composition locals to the node
                    // only when inserting or when the value differs from the remembered one.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The compound key hash is written to the node only when inserting or when the
                    // remembered hash differs, so an unchanged position skips the update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    ComposeOutlines.applyMaterializer(
                        0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585,
                    )
                    // RideTextBlock is the only child of the 30dp CenterEnd box drawn for the
                    // selected row.
                    RideTextBlock(null, composer, 48)
                    // Groups close in reverse order of opening: first the inner replaceable group,
                    // then the node, then the remaining outer groups through ComposeGroupEnds.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    ComposeGroupEnds.endGroups(composer, false, false, false)
                } else {
                    // This empty group still marks the unselected branch, so moving between
                    // selected and unselected swaps one keyed group for the other.
                    composer.startReplaceableGroup(1599404093)
                    composer.endReplaceableGroup()
                }
            } else {
                // Loading or the trailing-image flag draws the same 30dp CenterEnd box and node
                // setup as the selected branch, but with an image as the child.
                composer.startReplaceableGroup(1599403185)
                val boxModifier = Modifier.size(30.dp)
                composer.startReplaceableGroup(733328855)
                val measurePolicy = rememberBoxMeasurePolicy(alignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(boxModifier)
                if (applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                ComposeOutlines.applyMaterializer(
                    0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585,
                )
                // The painter comes from a fixed drawable resource id. With a null content
                // description, accessibility services treat the image as decorative.
                Image(
                    painterResource(2131231142, composer), null, null, Alignment.Center, null, 0f, null,
                    composer, 3128, 116,
                )
                // This branch closes its node and groups with ComposeOutlines.endGroups, which
                // takes four flags, unlike the three-flag call in the selected branch.
                ComposeOutlines.endGroups(composer, false, true, false, false)
                composer.endReplaceableGroup()
            }
            // Closes the 1599403123 group opened for every case where the top flag is false.
            composer.endReplaceableGroup()
        }
    }
}
