/*
 * Two-argument lambda that replays one of eight composable calls chosen by branch. Seven of them
 * forward captured values to SavedCardKt, InputFieldKt, ContextContentKt, ActionRowKt,
 * ExpandableKt, PaymentOptionKt or EntryKt. The last builds a selectable column around a saved
 * card's icon directly against the composer. The constructors store their arguments into first,
 * second, third, isSelected, isEnabled and changedFlags in orders that differ from their parameter
 * lists, and invoke casts them back per branch, so a constructor and its branch must be edited
 * together.
 */
package app.ride.flow

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import app.callbacks.TextChangeHandler
import app.camera.compose.EntryKt
import app.camera.compose.IconsKt
import app.camera.compose.SelectableKt
import app.compose.focus.FocusHandle
import app.compose.helpers.ComposeHelpers
import app.flow.collectors.StateProvider
import app.compose.layout.Arrangements
import app.compose.layout.ColumnLayout
import app.compose.runtime.ComposeOps
import app.compose.runtime.ComposerApi
import app.compose.runtime.ComposerState
import app.compose.runtime.NodeApplier
import app.compose.runtime.NodeUpdater
import app.compose.runtime.ValueHolder
import app.compose.runtime.internal.ComposableContent
import app.compose.text.style.TextAppearance
import app.compose.ui.Alignments
import app.compose.ui.ModifierRoot
import app.compose.ui.UiModifier
import app.compose.ui.graphics.BlendColorFilter
import app.compose.ui.graphics.BlendFilters
import app.compose.ui.graphics.GraphicsConversions
import app.compose.ui.graphics.TintColor
import app.compose.ui.layout.LayoutMaterializer
import app.compose.ui.node.NodeOps
import app.compose.ui.platform.TestTags
import app.core.UnitValue
import app.forms.FieldConfig
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.payments.viewmodel.PaymentsViewModel
import app.payments2.PaymentOptionKt
import app.payments2.PaymentOptionState
import app.ride.ui.ActionRowKt
import app.ride.ui.ExpandableKt
import app.ride.ui.PictureKt
import app.selection.SelectionHandler
import app.ui.compose.TextStyleOverride
import app.ui2.ContextContentKt
import app.ui2.InputFieldKt
import app.ui2.SavedCardKt
import java.io.Serializable
import kotlin.jvm.internal.Lambda

/**
 * isSelected and isEnabled are typed fields shared by every branch, while first, second and third
 * hold branch-specific values as Any?.
 */
internal class PaymentSheetLambda private constructor(
    private val branch: Int,
    private val first: Any?,
    private val isSelected: Boolean,
    private val second: Any?,
    private val isEnabled: Boolean,
    private val third: Any?,
    private val changedFlags: Int,
) : Lambda<Any?>(2), BinaryFunction {

    /**
     * Branch 1: state, viewModel and pointerInput become first, second and third, matching the
     * casts InputField needs.
     */
    constructor(
        state: StateProvider,
        isSelected: Boolean,
        viewModel: PaymentsViewModel,
        isEnabled: Boolean,
        pointerInput: SuspendPointerInputElement,
        changedFlags: Int,
    ) : this(1, state, isSelected, viewModel, isEnabled, pointerInput, changedFlags)

    /**
     * Branch 4: onClick is stored as first, content as second and modifier as third, so the
     * parameter order here does not match storage.
     */
    constructor(
        modifier: UiModifier,
        onClick: NullaryFunction,
        isSelected: Boolean,
        isEnabled: Boolean,
        content: ComposableContent,
        changedFlags: Int,
    ) : this(4, onClick, isSelected, content, isEnabled, modifier, changedFlags)

    /**
     * Branch 2: textStyleOverride goes into second and content into third.
     */
    constructor(
        context: Context,
        isSelected: Boolean,
        isEnabled: Boolean,
        textStyleOverride: TextStyleOverride,
        content: ComposableContent,
        changedFlags: Int,
    ) : this(2, context, isSelected, textStyleOverride, isEnabled, content, changedFlags)

    // In this form changedFlags carries the id handed to IconsKt.iconPainter.
    constructor(
        code: String,
        isSelected: Boolean,
        isEnabled: Boolean,
        onClick: NullaryFunction,
        iconId: Int,
        tint: TintColor?,
    ) : this(7, code, isSelected, onClick, isEnabled, tint, iconId)

    /**
     * General form for branches with no dedicated constructor; the caller must supply branch
     * together with values whose runtime types match that branch's casts, or invoke throws
     * ClassCastException.
     */
    constructor(
        isSelected: Boolean,
        value: Serializable,
        second: Any?,
        third: Any?,
        isEnabled: Boolean,
        changedFlags: Int,
        branch: Int,
    ) : this(branch, value, isSelected, second, isEnabled, third, changedFlags)

    /**
     * Same as the form above, with both Booleans first and no Serializable restriction on first.
     */
    constructor(
        isSelected: Boolean,
        isEnabled: Boolean,
        first: Any?,
        second: Any?,
        third: Any?,
        changedFlags: Int,
        branch: Int,
    ) : this(branch, first, isSelected, second, isEnabled, third, changedFlags)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerApi
        // Lowest bit set before merging, e.g. 0 becomes 1; branches 0 to 6 pass this as their last
        // argument.
        val updated = ComposeOps.mergeChangedFlags(changedFlags or 1)
        // branch selects which composable this lambda forwards to
        when (branch) {
            0 -> {
                val q = first as CardItem
                SavedCardKt.CardOption(
                    isSelected,
                    isEnabled,
                    q,
                    second as SelectionHandler,
                    third as UiModifier,
                    composer,
                    updated,
                )
            }
            1 -> {
                val q = first as StateProvider
                val pointerInput = third as SuspendPointerInputElement
                InputFieldKt.InputField(
                    q,
                    isSelected,
                    second as PaymentsViewModel,
                    isEnabled,
                    pointerInput,
                    composer,
                    updated,
                )
            }

            2 -> {
                val content = third as ComposableContent
                ContextContentKt.ContextContent(
                    first as Context,
                    isSelected,
                    isEnabled,
                    second as TextStyleOverride,
                    content,
                    composer,
                    updated,
                )
            }

            3 -> {
                val q = first as String
                val r = second as NullaryFunction
                ActionRowKt.ActionRow(isSelected, q, r, third as UiModifier, isEnabled, composer, updated)
            }

            4 -> {
                val r = second as ComposableContent
                ExpandableKt.Expandable(
                    third as UiModifier,
                    first as NullaryFunction,
                    isSelected,
                    isEnabled,
                    r,
                    composer,
                    updated,
                )
            }

            5 -> {
                val q = first as PaymentOptionState
                val r = second as ValueHolder
                PaymentOptionKt.PaymentOption(
                    isSelected,
                    isEnabled,
                    q,
                    r,
                    third as FocusHandle,
                    composer,
                    updated,
                )
            }

            6 -> {
                val r = second as TextAppearance
                val q = first as TextChangeHandler
                EntryKt.Entry(isSelected, q, r, third as FieldConfig, isEnabled, composer, updated)
            }

            else -> {
                // p2 carries the flags here; the branch skips only when masking with 0xb leaves 2
                // and the composer is skipping, e.g. 2 or 6 may skip while 3 does not.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerState).isSkipping()) {
                    composer.skipGroup()
                } else {
                    // Column showing the saved card's icon, optionally tinted
                    val arrangement = Arrangements.top
                    val horizontalAlignment = Alignments.centerHorizontally
                    val root = ModifierRoot.INSTANCE
                    // The test tag appends the captured code, e.g. code visa yields
                    // SAVED_PAYMENT_METHOD_CARD_TEST_TAG_visa, and second is handed to
                    // selectableCard as its function argument.
                    val cardModifier = SelectableKt.selectableCard(
                        TestTags.withTag(
                            d_2.c,
                            "SAVED_PAYMENT_METHOD_CARD_TEST_TAG_" + (first as String),
                        ),
                        isSelected,
                        isEnabled,
                        second as NullaryFunction,
                    )
                    val state = composer as ComposerState
                    // The two groups opened here and the node started below stay open until
                    // ComposeHelpers.endGroups at the end of this branch, so new steps must stay
                    // between them.
                    state.startGroup(-483455358)
                    val measurePolicy = ColumnLayout.measurePolicy(arrangement, horizontalAlignment, state)
                    state.startGroup(-1323940314)
                    val keyHash = state.keyHash
                    val locals = state.localMap()
                    val factory = NodeOps.create
                    val content = LayoutMaterializer.materialize(cardModifier)
                    // Checked before startNode, so ComposeOps.failInvalidApplier is called before
                    // any node is created or reused.
                    if (state.applier !is NodeApplier) {
                        ComposeOps.failInvalidApplier()
                    }
                    state.startNode()
                    // A new node is created from NodeOps.create only while inserting; otherwise
                    // the existing node is reused.
                    if (state.inserting) {
                        state.createNode(factory)
                    } else {
                        state.reuseNode()
                    }
                    // Measure policy and locals are set on every pass, while the key hash below is
                    // written only when inserting or when the stored value differs.
                    ComposeOps.setNodeValue(state, NodeOps.setMeasurePolicy, measurePolicy)
                    ComposeOps.setNodeValue(state, NodeOps.setLocals, locals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (state.inserting || state.currentValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, state, keyHash, setKeyHash)
                    }
                    ComposeHelpers.materializeContent(0, content, NodeUpdater(state), state, 2058660585)
                    val painter = IconsKt.iconPainter(state, changedFlags)
                    val tint = third as TintColor?
                    val loadingColorFilter = if (tint != null) {
                        // API 29 and up gets a filter from BlendFilters; older versions build an
                        // android.graphics.PorterDuffColorFilter from the ARGB value and a mode
                        // converted from 5. Both paths and the BlendColorFilter wrapper use the
                        // same mode value 5, so it must change in all three places.
                        val sdkInt = Build.VERSION.SDK_INT
                        val color = tint.value
                        val filter: ColorFilter = if (sdkInt >= 29) {
                            BlendFilters.INSTANCE.create(color, 5)
                        } else {
                            PorterDuffColorFilter(
                                GraphicsConversions.toArgb(color),
                                GraphicsConversions.toPorterDuffMode(5),
                            )
                        }
                        BlendColorFilter(color, 5, filter)
                    } else {
                        // With no tint, loadingColorFilter stays null and Picture receives null in
                        // its place.
                        null
                    }
                    val modifierG4 = d_2.t(
                        d_2.g(root, 40), 56
                    )
                    // The icon Picture is emitted inside the column node, after materializeContent
                    // and before the groups are closed.
                    PictureKt.Picture(
                        painter,
                        null,
                        modifierG4,
                        null,
                        null,
                        0.0f,
                        loadingColorFilter,
                        state,
                        440,
                        56,
                    )
                    // Closes what the startGroup and startNode calls above opened, in one call.
                    ComposeHelpers.endGroups(state, false, true, false, false)
                }
            }
        }
        return UnitValue.INSTANCE
    }
}
