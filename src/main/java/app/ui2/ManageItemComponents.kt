/*
 * Renders the rows and icon buttons of a manage list of payment items, and draws a shape with an
 * optional timed highlight. manageListItem picks a row by the item's runtime type: plain action
 * rows go straight to ItemRow, and MandateData goes through manageItemRow, which also sets the
 * row's semantics. editButton and deleteWithConfirm build on itemIcon and pass the holder back
 * through their callbacks. Only the edit vector is kept across calls, in EditIconCache.
 * drawOutline returns the outline it used, so its caller can pass it back as lastOutline on the
 * next draw.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.unit.LayoutDirection
import mlkit.common.AlertDialogs
import app.camera.compose.getString2
import app.camera.compose.paddingFor
import app.camera.compose.rememberSaveable
import app.draw.DrawHelpers
import app.draw.DrawingScope
import app.effects.HighlightEffect
import app.functional.NullaryFunction
import app.geometry.SizeValue
import app.lambda.Alignment
import app.lambda.BrushFill
import app.lambda.Color2
import app.lambda.PlainShape
import app.lambda.Shape
import app.lambda.ShapeOutline
import androidx.compose.ui.graphics.SolidColor
import app.layout.AlignmentCompanion
import app.list.ListState
import app.list.rememberListState
import app.payment.compose.ItemKind
import app.payment.compose.ItemRow
import app.payment.compose.MandateBoxLambda
import app.payment.compose.ThemeHelpers
import app.payments2.MandateData
import app.payments2.MandateItem
import app.payments2.PaymentContextHolder
import app.payments2.PaymentOptionsState
import app.payments2.RemoveItem
import app.payments2.SelectionIconItem
import app.payments2.SelectionItem
import app.ride.flow.DialogStateInit
import app.ride.flow.EditCallback
import app.ride.theme.RideIconTint
import app.ride.ui.lerp
import app.ui.compose.Icon
import app.vector.IconBuilder
import app.vector.IconCache
import app.vector.PathBuilder

/**
 * Picks the blank check box drawable for the current theme. It then passes false as the second
 * ItemRow argument, which is where the selection rows pass their enabled flag. The noLbl text is
 * the label and the deselectAll text is the description.
 */
@Composable
fun removeButton(elevation: Float, checked: Boolean, onClick: NullaryFunction, modifier: Modifier) {
    val iconRes =
        if (ThemeHelpers.isDarkTheme(ThemeHelpers.LocalThemeState.current.isDark)) R.drawable.ic_baseline_check_box_outline_blank_24_dark_theme else R.drawable.ic_baseline_check_box_outline_blank_24_light_theme
    ItemRow(elevation, false, ItemKind.None, checked, iconRes, modifier, null, null, getString2(R.string.noLbl), null, getString2(R.string.deselectAll), false, null, null, null, null, onClick)
}

@Composable
fun deleteWithConfirm(holder: PaymentContextHolder, onConfirm: (PaymentContextHolder) -> Unit) {
    // The flag is saved with rememberSaveable, so an open dialog should still be showing after the
    // state is saved and restored.
    val dialogShown = rememberSaveable(arrayOf<Any>(), null, null, DialogStateInit.init)
    val id = holder.info.id
    // Tapping the icon only opens the dialog. The test tag ends with the holder's info.id, so each
    // row's icon has its own tag.
    itemIcon(Color2.deleteTint, DeleteIconFactory.create(), { dialogShown.value = true }, Modifier.testTag("manage_screen_delete_icon_" + id))
    // Confirm and dismiss both close the dialog. Confirm then calls onConfirm with the same
    // holder, so nothing is deleted without going through the dialog.
    if (dialogShown.value) AppViewModel.showDialog(holder, { dialogShown.value = false; onConfirm(holder) }, { dialogShown.value = false })
}

@Composable
fun editButton(holder: PaymentContextHolder, onEdit: EditCallback) {
    val id = holder.info.id
    var editIcon = EditIconCache.icon
    // the edit icon is built once and cached
    if (editIcon == null) {
        // The vector is drawn on a 24 by 24 viewport from two closed subpaths and filled with
        // Color2.iconFill. Color2.editTint goes to itemIcon separately.
        val builder = IconBuilder("Filled.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = SolidColor(Color2.iconFill)
        val path = PathBuilder(0)
        path.moveTo(3.0f, 17.25f)
        path.verticalLineTo(21.0f)
        path.horizontalLineToRelative(3.75f)
        path.lineTo(17.81f, 9.94f)
        path.lineToRelative(-3.75f, -3.75f)
        path.lineTo(3.0f, 17.25f)
        path.close()
        path.moveTo(20.71f, 7.04f)
        path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
        path.lineToRelative(-2.34f, -2.34f)
        path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
        path.lineToRelative(-1.83f, 1.83f)
        path.lineToRelative(3.75f, 3.75f)
        path.lineToRelative(1.83f, -1.83f)
        path.close()
        IconBuilder.addPath(builder, path.nodes, fill)
        editIcon = builder.build()
        EditIconCache.icon = editIcon
    }
    itemIcon(Color2.editTint, editIcon, { onEdit(holder) }, Modifier.testTag("manage_screen_edit_icon_" + id))
}

/**
 * The text and the description both come from yesLbl. The row's click calls onSelect with null,
 * not with an item.
 */
@Composable
fun selectionButton(elevation: Float, checked: Boolean, enabled: Boolean, onSelect: (Any?) -> Unit, modifier: Modifier) {
    val on = getString2(R.string.yesLbl)
    val onDescription = getString2(R.string.yesLbl)
    ItemRow(elevation, enabled, ItemKind.None, checked, R.drawable.ic_check_box_selected, modifier, null, null, on, null, onDescription, false, null, null, null, null, { onSelect(null) })
}

/**
 * This is the same as selectionButton apart from the wakeword_btn_add text and a different
 * drawable.
 */
@Composable
fun selectionIconButton(elevation: Float, checked: Boolean, enabled: Boolean, onSelect: (Any?) -> Unit, modifier: Modifier) {
    val label = getString2(R.string.wakeword_btn_add)
    val labelDescription = getString2(R.string.wakeword_btn_add)
    ItemRow(elevation, enabled, ItemKind.None, checked, R.drawable.ic_baseline_adb_24__2, modifier, null, null, label, null, labelDescription, false, null, null, null, null, { onSelect(null) })
}

@Composable
fun manageItemRow(
    data: MandateData, elevation: Float, checked: Boolean, editable: Boolean, modifiable: Boolean,
    removable: Boolean, enabled: Boolean, onSelect: (Any?) -> Unit, onRemove: (Any?) -> Unit, onEdit: (Any?) -> Unit,
    modifier: Modifier
) {
    val ctx = LocalContext.current
    val alert = data.alert
    // The exclamation drawable is used only when the alert type's ordinal is 2. A null type gives
    // no badge.
    var exclam: Int? = if (alert.type?.ordinal == 2) R.drawable.mandate_exclamation else null
    // If there is no alert text, the function returns before composing anything, so this item
    // takes up no space in the list.
    val txt = AlertDialogs.getAlertText(alert, ctx.resources) ?: return
    // The alert text becomes the content description of the whole box, and the box is marked
    // disabled when enabled is false.
    val sem = AppendedSemanticsElement({
        contentDescription = txt
        if (!enabled) disabled()
    }, false)
    Box(Modifier.then(sem), propagateMinConstraints = false) {
        // Modifiable wins over Removable. For example, editable true, modifiable false and
        // removable true gives Removable, while editable false always gives None.
        val kind = if (editable && modifiable) ItemKind.Modifiable else if (editable && removable) ItemKind.Removable else ItemKind.None
        val icon = AlertDialogs.getAlertIconRes(alert, false)
        val h = data.holder
        // Every callback is passed the whole MandateData, not the holder. The remove and edit
        // labels put h.describe into their format strings.
        ItemRow(
            elevation, enabled, kind, checked, icon, modifier, null, exclam,
            txt, h, h.describe(ctx.resources), false,
            { onEdit(data) }, { onRemove(data) },
            ctx.resources.getString(R.string.item_remove, h.describe(ctx.resources)),
            ctx.resources.getString(R.string.item_edit, h.describe(ctx.resources)),
            { onSelect(data) }
        )
    }
}

@Composable
fun manageScreenContent(
    options: PaymentOptionsState, enabled: Boolean, readOnly: Boolean, onAccept: NullaryFunction,
    onOpen: (Any?) -> Unit, onLink: (Any?) -> Unit, onClose: (Any?) -> Unit,
    modifier: Modifier, scrollState: ListState
) {
    // the list state passed by the caller is used
    val listState = scrollState
    // MandateBoxLambda lays out the list inside the constraint-aware box and forwards all of the
    // callbacks and flags unchanged.
    BoxWithConstraints(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)) {
        MandateBoxLambda(readOnly, listState, options, enabled, onAccept, onOpen, onLink, onClose)
    }
}

@Composable
fun itemIcon(color: Long, icon: IconCache, onClick: NullaryFunction, modifier: Modifier) {
    // This chain combines the caller's modifier, padding of RideIconTint.value, the 24 argument,
    // the given color, the default shape and onClick into one modifier for the box.
    val iconModifier = androidx.compose.foundation.a_2.f(
        7,
        androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.d_2.p(paddingFor(modifier, RideIconTint.value), 24),
            color, Alignment.defaultShape
        ),
        onClick, null, false
    )
    Box(iconModifier, propagateMinConstraints = false, contentAlignment = AlignmentCompanion.contentAlignment) {
        // The icon has a null content description and always uses the Color2.itemTint tint,
        // whatever color the caller passes.
        Icon(icon, null, androidx.compose.foundation.layout.d_2.p(Modifier, 12), Color2.itemTint)
    }
}

@Composable
fun manageListItem(
    item: MandateItem, elevation: Float, checked: Boolean, editable: Boolean, enabled: Boolean,
    onClick: NullaryFunction, onSelect: (Any?) -> Unit, onRemove: (Any?) -> Unit, onEdit: (Any?) -> Unit,
    modifier: Modifier
) {
    // Only RemoveItem uses onClick. Items that match none of these types render nothing.
    when (item) {
        is RemoveItem -> removeButton(elevation, checked, onClick, modifier)
        is SelectionItem -> selectionButton(elevation, checked, enabled, onSelect, modifier)
        is SelectionIconItem -> selectionIconButton(elevation, checked, enabled, onSelect, modifier)
        is MandateData -> manageItemRow(item, elevation, checked, editable, item.modifiable.value, item.removable, enabled, onSelect, onRemove, onEdit, modifier)
    }
}

/**
 * The result is null for the default rectangle shape and the outline that was drawn for any other
 * shape. The caller stores it and passes it back, together with the size and direction used, as
 * lastOutline.
 */
fun drawOutline(
    drawScope: DrawingScope, shape: Shape, color: Long, effect: HighlightEffect?, progress: Float,
    lastOutline: ShapeOutline?, lastDirection: LayoutDirection?, lastSize: SizeValue?
): ShapeOutline? {
    // The shape is compared by identity, so only this exact instance takes the fast fill path,
    // even if another shape draws the same rectangle.
    val rectangle: PlainShape = Alignment.defaultShape
    var outline: ShapeOutline? = null
    if (shape === rectangle) {
        DrawHelpers.fillRect(drawScope, color, 0L, 0L, 0.0f, 126)
        if (effect != null) {
            // The highlight fades in and then out over progress. For example, with peak 0.5, a
            // progress of 0.25 gives lerp(0, 1, 0.5) = 0.5 and a progress of 0.75 gives lerp(1, 0,
            // 0.5) = 0.5, so both draw the brush at half alpha.
            val brush: BrushFill = effect.brushAt(progress, drawScope.size)
            val peak = effect.peak
            // alpha rises to 1 until the peak, then falls back to 0
            DrawHelpers.fillRectWithBrush(
                drawScope, brush, 0L, 0L,
                if (progress <= peak) lerp(0.0f, 1.0f, progress / peak) else lerp(1.0f, 0.0f, (progress - peak) / (1.0f - peak)), null,
                118
            )
        }
    } else {
        // reuse the previous outline while size and layout direction are unchanged
        if (SizeValue.matches(drawScope.size, lastSize) && drawScope.layoutDirection == lastDirection) {
            outline = lastOutline
        }
        if (outline == null) {
            // The outline is built again on the first draw, or when the size or layout direction
            // has changed since the outline that was passed in.
            outline = shape.createOutline(drawScope.size, drawScope.layoutDirection, drawScope)
        }
        Alignment.drawOutlineColor(drawScope, outline, color)
        if (effect != null) {
            val brush: BrushFill = effect.brushAt(progress, drawScope.size)
            val peak = effect.peak
            // This uses the same rise-and-fall alpha as the rectangle path, applied to the shape's
            // outline instead of the full rectangle.
            Alignment.drawOutlineBrush(
                drawScope, outline, brush,
                if (progress <= peak) lerp(0.0f, 1.0f, progress / peak) else lerp(1.0f, 0.0f, (progress - peak) / (1.0f - peak))
            )
        }
    }
    return outline
}
