/*
 * Packs many small composable bodies into one two-argument function object: each instance stores
 * two captured values, an int and a type code, and invoke(composer, changed) uses the type code to
 * pick which body runs. Most branches pass the two captured values, the composer and the stored
 * mask (with bit 0 set, then passed through updateChangedFlags) to a single screen or widget
 * composable, so the instance acts as a restartable call of that composable. Types 8 and 11 build
 * their UI inline instead. They read the incoming flags in p2 to decide whether to skip, and they
 * reuse the stored int as data: a seconds count for the searching sheet and the selected index for
 * the option list. The secondary constructors fill in the type code for three cases (18, 8 and 11)
 * and order the captured values as the matching branch expects.
 */
package app.dispatch

import D0.B1_2
import D0.C2_2
import F1.z_2
import Tf.a_2
import androidx.navigation.NavHostController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountViewModel
import app.callbacks.IndexCallbackLambda
import app.components.HistoryScreen
import app.components.ProfileScreen
import app.components.SettingsScreen
import app.controls.RowLabel
import app.dialogs.DialogModel
import app.entities.OptionEntry
import app.events.ScreenEvents
import app.filters.FilterModel
import app.history.HistoryViewModel
import app.lifecycle.LifecycleContent
import app.lists.StateListContent
import app.localization.StringProvider
import app.model.ScreenModel
import app.navigation.RideNavigator
import app.payments.PaymentOptions
import app.profile.ProfileViewModel
import app.promo.PromoModel
import app.ride.RideDetails
import app.flow.collectors.RideGestureHandler
import app.ride.RideStatus
import app.ride.TimerEffectLambda
import app.route.RouteModel
import app.screens.ConfirmActions
import app.screens.ConfirmDialog
import app.screens.CorporateAccountItem
import app.screens.FilterScreen
import app.screens.OptionItem
import app.screens.PromoScreen
import app.screens.TicketScreen
import app.sections.SectionLayout
import app.sections.SectionStyle
import app.settings.SettingsViewModel
import app.state.ProfileState
import app.strings.localizedString
import app.text.ItemListStyle
import app.theme.LocalPalette
import app.tormevan.theme.ThemeColors
import app.tickets.TicketModel
import app.widgets.AccountScreen
import app.widgets.ActionTextButton
import app.widgets.NavigationBar
import app.widgets.PaymentOptionsPanel
import app.widgets.RideDetailsPanel
import app.ui2.RideStatusBanner
import app.widgets.RouteStopList
import app.widgets.SearchField
import app.widgets.SelectableOption
import app.widgets.TitledValue
import app.widgets.formatTimer
import app.ride.ui.s4_2
import app.camera.compose.D2
import app.camera.compose.i4_2
import app.parcel2.ProviderLabel
import app.parcel2.SlotContainer
import kotlin.jvm.internal.Lambda
import tormevan.rider.data.payment.CorporateAccount
import s0.g_2

/** Composable lambda bodies sharing one class; [type] selects the body to run. */
class RideContentLambda(
    val first: Any?,
    val second: Any?,
    val mask: Int,
    val type: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Builds type 18. The stored order is swapped, so first holds the collection and second the
     * state list, which matches the casts in branch 18.
     */
    constructor(list: SnapshotStateList<Any>, collection: Collection<Any>, mask: Int) : this(collection, list, mask, 18)
    /**
     * Builds type 8, the searching sheet. Here mask is the seconds value shown by the timer, and
     * second is the handler that branch 8 later uses for both the round button and the cancel
     * text.
     */
    constructor(provider: StringProvider, mask: Int, controller: RideGestureHandler) : this(provider, controller, mask, 8)
    /**
     * Builds type 11. Here mask is the index of the selected option, second is the list of labels
     * and first is the callback used for the per-item click handlers.
     */
    constructor(list: List<Any>, callback: (Int) -> Unit, mask: Int) : this(callback, list, mask, 11)

    /**
     * p1 is always the Composer. p2 is the changed-flags int from the caller, which only the
     * inline branches 8 and 11 read; the forwarding branches use their own stored mask instead.
     * Every branch returns Unit, and a cast throws ClassCastException if the instance was built
     * with values of the wrong kind for its type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Type codes 0 to 28 each have their own branch. Any other value falls through to the
        // TitledValue branch at the end.
        when (type) {
            28 -> {
                val composer = p1 as Composer
                // Setting bit 0 marks the call as forced, so the wrapped composable recomposes
                // instead of skipping. The result then goes through updateChangedFlags. For
                // example, a stored mask of 6 becomes 7 before that call. Every forwarding branch
                // below repeats this pattern.
                val lastMask = updateChangedFlags(mask or 0b0001)
                NavigationBar(first as Modifier, second as NavHostController, composer, lastMask)
                return Unit
            }

            27 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                SearchField(first as Modifier, second as (Any?) -> Unit, composer, lastMask)
                return Unit
            }

            26 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                ConfirmActions(first as () -> Unit, second as () -> Unit, composer, lastMask)
                return Unit
            }

            25 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                PromoScreen(first as PromoModel, second as (Any?) -> Unit, composer, lastMask)
                return Unit
            }

            24 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                ProviderLabel(first as a_2, second as String, composer, lastMask)
                return Unit
            }

            23 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                // second is a content lambda taking one value plus the composer and flags;
                // SlotContainer receives it as is.
                SlotContainer(first as Modifier, second as Function3<Any?, Composer, Int, Unit>, composer, lastMask)
                return Unit
            }

            22 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                FilterScreen(first as FilterModel, second as (Any?) -> Unit, composer, lastMask)
                return Unit
            }

            21 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                TicketScreen(first as TicketModel, second as () -> Unit, composer, lastMask)
                return Unit
            }

            20 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                ConfirmDialog(first as DialogModel, second as () -> Unit, composer, lastMask)
                return Unit
            }

            19 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                LifecycleContent(first as ScreenModel, second as androidx.lifecycle.A_2, composer, lastMask)
                return Unit
            }

            18 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                // The collection is read from first because the secondary constructor swaps its
                // two list arguments.
                val collection = first as Collection<Any>
                StateListContent(second as SnapshotStateList<Any>, collection, composer, lastMask)
                return Unit
            }

            17 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                HistoryScreen(first as HistoryViewModel, second as (Any?) -> Unit, composer, lastMask)
                return Unit
            }

            16 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                ProfileScreen(first as ProfileViewModel, second as ProfileState, composer, lastMask)
                return Unit
            }

            15 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                SettingsScreen(first as SettingsViewModel, second as ScreenEvents, composer, lastMask)
                return Unit
            }

            14 -> {
                // Unlike the other forwarding branches, first is itself a ComposableLambda,
                // invoked directly with second as its only argument. Because bit 0 is ORed in
                // after updateChangedFlags, the forced bit stays set whatever that call returns.
                // For example, mask 4 is sent as updateChangedFlags(4) or 1.
                val composer = p1 as Composer
                // Flags are updated before the force bit is added here
                val lastMask = updateChangedFlags(mask) or 0b0001
                (first as ComposableLambda).invoke(second, composer, lastMask)
                return Unit
            }

            13 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                AccountScreen(first as AccountViewModel, second as NavHostController, composer, lastMask)
                return Unit
            }

            12 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                // The argument order is reversed compared with most branches: the callback is in
                // first and the payment options are in second.
                PaymentOptionsPanel(first as (Any?) -> Unit, second as PaymentOptions, composer, lastMask)
                return Unit
            }

            11 -> {
                val composer = p1 as Composer
                // The block is skipped only when the flags, masked with 0b1011, equal exactly
                // 0b0010 and the composer reports skipping. For example, p2 = 2 gives 2 and p2 = 6
                // gives 2, so both can skip. p2 = 3 gives 3, because the force bit is set, so the
                // list is always recomposed.
                if (((p2 as Number).toInt() and 0b1011) == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (second as List<Any?>).forEachIndexed { index, item ->
                        val label = item as String
                        // The stored mask is compared with each position. With labels A, B and C
                        // and a mask of 2, only C is selected. A mask outside the list range
                        // selects nothing.
                        val selected = mask == index
                        // Each item opens its own replaceable group with the same key, so the
                        // remembered click handler is stored by position as the loop runs in
                        // order.
                        composer.startReplaceableGroup(-1852751629)
                        val callback = first as (Int) -> Unit
                        // The handler is rebuilt when either the callback or the index changes.
                        // Otherwise the remembered instance is reused, so SelectableOption sees
                        // the same onClick object across recompositions.
                        val invalid = composer.changed(callback) or composer.changed(index)
                        var rememberedValue = composer.rememberedValue()
                        // Composer.Empty marks a slot that has not been written yet, which is the
                        // case on first composition.
                        if (invalid || rememberedValue === Composer.Empty) {
                            // The new handler is built from this item's index and the shared
                            // callback, and it is stored in the slot for later recompositions.
                            rememberedValue = IndexCallbackLambda(index, 4, callback)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        val onClick = rememberedValue as () -> Unit
                        composer.endReplaceableGroup()
                        // Passing 0 as the changed flags leaves every parameter marked uncertain,
                        // so SelectableOption compares its own inputs.
                        SelectableOption(selected, label, onClick, null, false, composer, 0)
                    }
                }
                return Unit
            }

            10 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                RideDetailsPanel(first as RideDetails, second as RideNavigator, composer, lastMask)
                return Unit
            }

            9 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                RouteStopList(first as RouteModel, second as List<Any>, composer, lastMask)
                return Unit
            }

            8 -> {
                // Searching sheet: title with timer, progress bar, round cancel button and cancel text
                val composer = p1 as Composer
                // This uses the same skip rule as branch 11. When the masked flags equal 0b0010
                // and the composer is skipping, the whole sheet is left as it was.
                if (((p2 as Number).toInt() and 0b1011) == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The outer column's modifier comes from g_2.l applied to the plain Modifier.
                    // The nested rows and children start again from the bare Modifier.
                    val columnModifier = g_2.l(modifier)
                    composer.startReplaceableGroup(-483455358)
                    // The outer column stacks its children from the top, aligned to the start
                    // edge.
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val columnContent = modifierMaterializerOf(columnModifier)
                    // The applier check runs once, and its result is reused before each of the
                    // four nodes emitted in this branch.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    // Emits the column node. A new node is created only while inserting; otherwise
                    // the existing node is reused. After that, its measure policy and composition
                    // locals are written.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value, so an unchanged hash is not applied again on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    // Applies the materialized modifier to the node before any children are
                    // composed into it.
                    columnContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)

                    val horizontalPadding = 24.dp
                    // The arguments are padding(start, top, end, bottom): 24 dp on both sides, 22
                    // dp above and 16 dp below the title row.
                    val headerModifier = modifier.padding(horizontalPadding, 22.dp, horizontalPadding, 16.dp)
                    composer.startReplaceableGroup(693286680)
                    val rowArrangement = Arrangement.Start
                    val rowAlignment = Alignment.Top
                    val headerPolicy = rowMeasurePolicy(rowArrangement, rowAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val headerKeyHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerContent = modifierMaterializerOf(headerModifier)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        composer.updateRememberedValue(headerKeyHash)
                        composer.apply(headerKeyHash, setKeyHash)
                    }
                    headerContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val rowScope = RowScopeInstance
                    val strings = first as StringProvider
                    // The title text is looked up by key through the captured StringProvider.
                    val title = localizedString(strings, "taxi.ride.title.looking", composer)
                    val titleWeight = z_2.h
                    val titleSize = 16.sp
                    val textColor = ThemeColors.textColor
                    val lineHeight = 24.sp
                    // weight(1f, fill = true) gives the title all the width left after the timer
                    // text, which pushes the timer to the end of the row.
                    s4_2.a(title, with(rowScope) { modifier.weight(1.0f, true) }, textColor, titleSize, null, titleWeight,
                        null, 0L, null, null, lineHeight, 0, false, 1, null, null, composer, 199680, 3078, 56272)
                    composer.startReplaceableGroup(119740928)
                    // The stored mask is reused here as the seconds count given to the secondary
                    // constructor.
                    val seconds = mask
                    val secondsChanged = composer.changed(seconds)
                    var timerValue = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The timer state is created again whenever seconds changes. A new seconds
                    // value therefore resets the shown text to formatTimer(seconds), even if the
                    // previous state had been updated in the meantime.
                    if (secondsChanged || timerValue === empty) {
                        timerValue = mutableStateOf(formatTimer(seconds))
                        composer.updateRememberedValue(timerValue)
                    }
                    val timerState = timerValue as MutableState<String>
                    composer.endReplaceableGroup()
                    val timerText = timerState.value
                    val timerWeight = z_2.f
                    s4_2.a(timerText, null, textColor, 16.sp, null, timerWeight, null, 0L, null, null, 24.sp, 0, false,
                        1, null, null, composer, 199680, 3078, 56274)
                    val effectKey: Int = seconds
                    composer.startReplaceableGroup(119741376)
                    // The effect lambda is rebuilt when the state object or seconds changes, and
                    // it captures both of them.
                    val effectChanged = composer.changed(timerState) or composer.changed(seconds)
                    var effectValue = composer.rememberedValue()
                    if (effectChanged || effectValue === empty) {
                        effectValue = TimerEffectLambda(seconds, timerState, 0)
                        composer.updateRememberedValue(effectValue)
                    }
                    val effect = effectValue as Function1<Any?, Any?>
                    composer.endReplaceableGroup()
                    // The effect is keyed on seconds. A new value disposes the old effect and
                    // starts one built with the fresh state, while the same value across
                    // recompositions keeps the running effect.
                    DisposableEffect(effectKey, effect, composer)
                    // These calls close, in reverse order, the header row's content group, its
                    // node and its two outer groups. Removing or reordering any of them would
                    // unbalance the composer's group stack.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    val progressModifier = modifier.fillMaxWidth(1.0f)
                    composer.startReplaceableGroup(-1555553176)
                    // The palette is read from LocalPalette inside its own group. Its
                    // progressColor is then passed, together with a full-width modifier, to the
                    // call below.
                    val palette = composer.consume(LocalPalette)
                    composer.endReplaceableGroup()
                    C2_2.c(progressModifier, palette.progressColor, 0L, 0, composer, 6)
                    g_2.b(composer, modifier.height(40.dp))

                    composer.startReplaceableGroup(693286680)
                    val buttonRowPolicy = rowMeasurePolicy(rowArrangement, rowAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val buttonRowKeyHash = composer.compoundKeyHash
                    val buttonRowLocals = composer.currentCompositionLocalMap
                    val buttonRowContent = modifierMaterializerOf(modifier)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(buttonRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(buttonRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != buttonRowKeyHash) {
                        composer.updateRememberedValue(buttonRowKeyHash)
                        composer.apply(buttonRowKeyHash, setKeyHash)
                    }
                    buttonRowContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The weight-1 modifiers placed before and after the button split the free
                    // width equally, which centers the 62 dp button.
                    g_2.b(composer, with(rowScope) { modifier.weight(1.0f, true) })
                    // Sizing first and then clipping to CircleShape makes the background appear as
                    // a circle, even though the background itself is given RectangleShape.
                    val buttonModifier = modifier.size(62.dp).clip(CircleShape)
                        .background(ThemeColors.buttonBackground, RectangleShape)
                    composer.startReplaceableGroup(119742660)
                    val onCancel = second as () -> Unit
                    val cancelChanged = composer.changed(onCancel)
                    var clickValue = composer.rememberedValue()
                    // The click handler is rebuilt only when onCancel changes, so the button keeps
                    // a stable lambda across recompositions.
                    if (cancelChanged || clickValue === empty) {
                        clickValue = ActionLambda(onCancel as RideGestureHandler, 27)
                        composer.updateRememberedValue(clickValue)
                    }
                    val onButtonClick = clickValue as () -> Unit
                    composer.endReplaceableGroup()
                    val boxModifier = D2.c(buttonModifier, null, false, onButtonClick, 15)
                    val boxAlignment = Alignment.Center
                    composer.startReplaceableGroup(733328855)
                    // The box centers its single child, the icon, inside the circle.
                    val boxPolicy = rememberBoxMeasurePolicy(boxAlignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxContent = modifierMaterializerOf(boxModifier)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    boxContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val iconPainter = i4_2.a(composer, 2131231168)
                    // accentColor is also used for the cancel text below, so the icon and the text
                    // share one color.
                    val accentColor = ThemeColors.accentColor
                    B1_2.a(iconPainter, null, modifier.size(23.dp), accentColor, composer, 440, 0)
                    // Closes the box's content group, its node and its two outer groups. The
                    // trailing weighted call that follows keeps the button centered.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    g_2.b(composer, with(rowScope) { modifier.weight(1.0f, true) })
                    // Closes the button row's content group, its node and its two outer groups.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    g_2.b(composer, modifier.height(1.dp))

                    composer.startReplaceableGroup(693286680)
                    val cancelRowPolicy = rowMeasurePolicy(rowArrangement, rowAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val cancelRowKeyHash = composer.compoundKeyHash
                    val cancelRowLocals = composer.currentCompositionLocalMap
                    val cancelRowContent = modifierMaterializerOf(modifier)
                    if (!hasApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(cancelRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(cancelRowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != cancelRowKeyHash) {
                        composer.updateRememberedValue(cancelRowKeyHash)
                        composer.apply(cancelRowKeyHash, setKeyHash)
                    }
                    cancelRowContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Weight-1 modifiers on both sides center the cancel text horizontally, the
                    // same way as the button above.
                    g_2.b(composer, with(rowScope) { modifier.weight(1.0f, true) })
                    val cancelText = localizedString(strings, "taxi.ride.cancel", composer)
                    val cancelSize = 14.sp
                    val cancelLineHeight = 19.sp
                    val cancelPadding = 8.dp
                    // The text button calls onCancel directly, the same captured value that the
                    // circle button's handler is built from. It uses 8 dp start and end padding
                    // and the title's font weight.
                    ActionTextButton(onCancel, modifier.padding(start = cancelPadding, end = cancelPadding), false, null,
                        null, null, null, null, false, null, accentColor, cancelText, cancelSize, cancelLineHeight,
                        titleWeight, false, 0, 0.0f, composer, 48, 28032, 230396)
                    g_2.b(composer, with(rowScope) { modifier.weight(1.0f, true) })
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // Closes the outer column opened at the start of this branch. Its groups and
                    // node end last because every row is nested inside it.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return Unit
            }

            7 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                RideStatusBanner(first as Modifier, second as RideStatus, composer, lastMask)
                return Unit
            }

            6 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                // Single-value form: one ProvidedValue is provided around the content lambda taken
                // from second.
                CompositionLocalProvider(first as ProvidedValue<*>, second as (Composer, Int) -> Unit, composer, lastMask)
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                val values = first as Array<ProvidedValue<*>>
                val lastMask = updateChangedFlags(mask or 0b0001)
                // Array form: first must be an Array of ProvidedValue. It is spread into the
                // vararg, so all the values are provided together around the content.
                CompositionLocalProvider(*values, content = second as (Composer, Int) -> Unit, composer, lastMask)
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                // first is the RowScope receiver, so this branch is only usable from inside a
                // row's content.
                RowLabel(first as RowScope, second as String, composer, lastMask)
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                SectionLayout(first as SectionStyle, second as (Composer, Int) -> Unit, composer, lastMask)
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                OptionItem(first as OptionEntry, second as () -> Unit, composer, lastMask)
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                CorporateAccountItem(first as CorporateAccount, second as () -> Unit, composer, lastMask)
                return Unit
            }

            0 -> {
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                ItemList(first as ItemListStyle, second as List<Any>, composer, lastMask)
                return Unit
            }

            else -> {
                // Fallback for every type code without its own branch, including negative values
                // and any value above 28. Both captured values must be Strings, or the casts
                // throw.
                val composer = p1 as Composer
                val lastMask = updateChangedFlags(mask or 0b0001)
                TitledValue(first as String, second as String, composer, lastMask)
                return Unit
            }
        }
    }
}
