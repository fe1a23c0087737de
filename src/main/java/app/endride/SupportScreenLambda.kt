/*
 * Draws one of several Compose layouts from a single function object that takes a Composer and a
 * changed-flags integer, picking the layout by the numeric id its constructor stores. Each
 * constructor packs its arguments into the same seven shared fields, and invoke casts them back to
 * the types that id expects, so a field means something different for each layout. The layouts are
 * a loading-or-loaded screen for ScreenState, the same for PanelState, a confirmation dialog, a
 * support list with an area selector and item rows, a bottom sheet with a header and a scrollable
 * body, and a promo-code entry screen. Every branch emits layout nodes by hand: open a group,
 * create or reuse a node, set its measure policy, locals and modifier, compose the children, then
 * close the groups in reverse order.
 */
package app.endride

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import areapicker.AreaPickerLambda
import areas.AreaChangeHandler
import callbacks.CallbackLambda
import components.FullScreenLoading
import components.SheetHeader
import confirm.ConfirmButtonLambda
import dismiss.DismissButtonLambda
import i18n.Translator
import insets.contentInsetsPadding
import insets.insetsPadding
import itemclick.ItemClickLambda
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import outlined.ComposeOutlines
import panel.PanelLoaded
import panel.PanelLoading
import panel.PanelState
import tormevan.rider.data.subscription.Area
import tormevan.rider.data.support.SupportScreenResponse
import sheets.ScrollableContentLambda
import sheets.SupportItemHandler
import supportitems.SupportItem
import supportitems.SupportItemType
import textparts.TextLambda
import app.tormevan.theme.Palette
import topbar.SimpleTopBar
import topbar.TopBar
import translation.rememberTranslation
import uikit.AreaSelector
import uikit.SimpleDialog
import uikit.SupportItemRow
import widgets.BottomScrollShadow
import widgets.PromoCodeField
import widgets.PromoSubmitButton
import widgets.clipToShape

/**
 * A two-argument function whose first argument must be a Composer and whose second is the
 * changed-flags integer. It always returns Unit. Which constructor built the instance decides the
 * value of the id field, and invoke uses that value to choose the layout it composes.
 */
class SupportScreenLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke. The dedicated constructors set 1, 2, 3 or 4. The
     * eight-argument constructor stores whatever id its caller passes. Invoke runs the ScreenState
     * layout for 0, and the PanelState layout for any value outside 0 to 4.
     */
    val `$id`: Int

    /**
     * Holds a Translator for ids 0, 2 and 4 and for the PanelState branch. It holds the dialog
     * body text for id 1 and the sheet body lambda for id 3. Each branch casts it to the matching
     * type, so a mismatch throws ClassCastException.
     */
    val `$this_SupportScreen`: Any?

    val `$onDismiss`: () -> Unit

    /**
     * Holds the top-bar title for ids 0 and 3 and for the PanelState branch, and the dialog title
     * for id 1. It holds the selected area id (Int?) for id 2 and the current promo code for id 4.
     */
    val `$caption`: Any?

    val `$state`: Any?

    val `$action`: Any?

    val `$secondaryAction`: Any?

    val `$enabled`: Boolean

    /**
     * Builds the promo-code screen, id 4. The translator goes to the translator field, onBack to
     * the dismiss field, and the code to the caption field. onCodeChange goes to the state field,
     * onDone to the primary action, onSubmit to the secondary action, and submitEnabled to the
     * enabled flag. Branch 4 reads each field back from exactly these slots.
     */
    constructor(
        translator: Translator,
        onBack: () -> Unit,
        promoCode: String?,
        onCodeChange: (String) -> Unit,
        onDone: () -> Unit,
        onSubmit: () -> Unit,
        submitEnabled: Boolean
    ) : super(2) {
        // Fixed at 4 so invoke takes the promo-code branch, which casts the state field to
        // (String) -> Unit and both action fields to () -> Unit.
        this.`$id` = 4
        this.`$this_SupportScreen` = translator
        this.`$onDismiss` = onBack
        this.`$caption` = promoCode
        this.`$state` = onCodeChange
        this.`$action` = onDone
        this.`$secondaryAction` = onSubmit
        this.`$enabled` = submitEnabled
    }

    /**
     * Every branch first casts p1 to Composer and p2 to Number, then casts the shared fields to
     * the types its constructor stored. Each branch ends by returning Unit whether it composed or
     * skipped.
     */
    override fun invoke(`$p1`: Any?, `$p2`: Any?): Any? {
        when (`$id`) {
            0 -> {
                val composer = `$p1` as Composer
                // When the changed flags show no changed input and the composer reports it may
                // skip, the whole body is skipped and the previously composed output stays in
                // place.
                if (((`$p2` as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Loading is detected by equality with the ScreenStateLoading object and the
                    // loaded state by a type check. Any other ScreenState falls through to the
                    // empty group at the end and draws nothing.
                    val state = `$state` as ScreenState
                    val loading = state == ScreenStateLoading
                    val modifier: Modifier = Modifier
                    if (loading) {
                        // Each of the three outcomes opens a group with its own key. When the
                        // state switches from loading to loaded, the composer sees a different
                        // group and replaces the content instead of trying to reuse the loading
                        // nodes.
                        composer.startReplaceableGroup(558263298)
                        val fillModifier = Modifier.fillMaxSize()
                        composer.startReplaceableGroup(-483455358)
                        // A column with top arrangement and start alignment holds the loading
                        // screen, and fillMaxSize makes it take the whole available space.
                        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val materializer = modifierMaterializerOf(fillModifier)
                        // Node emission needs an Applier. Otherwise the runtime's invalidApplier
                        // is called before any node work starts.
                        if (composer.applier !is Applier<*>) {
                            invalidApplier()
                        }
                        // On first composition (inserting) a new layout node is made from the
                        // ComposeUiNode factory. On recomposition the node already in the slot
                        // table is reused.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        // Updater.set writes the measure policy and composition locals to the node
                        // only when inserting or when the value differs from the one remembered
                        // last time.
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The compound key hash is written on first insertion, or when the stored
                        // hash differs from the current one, for example after the node moved to
                        // another position in the tree.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        // Applies the materialized modifier to the node and opens the group in
                        // which the children below are composed.
                        ComposeOutlines.materializeAndStartGroup(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                        // The top bar is drawn even while loading, so the caption and the back
                        // action through onDismiss stay available before content arrives.
                        TopBar(null, `$caption` as String?, null, `$onDismiss`, false, null, composer, 0, 53)
                        FullScreenLoading(composer, 6)
                        // Closes, in reverse order of opening, the child group, the node, the
                        // node's key group, the column group and the loading branch group. Any
                        // other order would leave the slot table unbalanced.
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    } else if (state is ScreenStateLoaded) {
                        // The loaded branch stacks a full-size Box holding the constrained content
                        // and the top bar above it.
                        composer.startReplaceableGroup(558263674)
                        val fillModifier: Modifier = Modifier.fillMaxSize()
                        composer.startReplaceableGroup(733328855)
                        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val materializer = modifierMaterializerOf(fillModifier)
                        if (composer.applier !is Applier<*>) {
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
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        ComposeOutlines.materializeAndStartGroup(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                        // Cap on the content height once scrolling is switched on. With the flag
                        // false the content instead fills the box.
                        val maxContentHeight = 400.dp
                        composer.startReplaceableGroup(-94413239)
                        // The flag is remembered without keys, so it is created once as false and
                        // then survives recompositions while this group stays in place. Nothing in
                        // this branch writes it. The state object is handed to SizedContentLambda
                        // below.
                        var scrollFlag = composer.rememberedValue()
                        if (scrollFlag == Composer.Empty) {
                            scrollFlag = mutableStateOf(false, structuralEqualityPolicy())
                            composer.updateRememberedValue(scrollFlag)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val scrollEnabled = scrollFlag as MutableState<Boolean>
                        composer.endReplaceableGroup()
                        // rememberScrollState is only called when the flag is true. Wrapping the
                        // choice in its own group lets that call appear or disappear without
                        // shifting the slots of the calls that follow.
                        composer.startReplaceableGroup(-94413064)
                        // Content gets a fixed height and scrolls once the flag is set
                        val contentModifier = if (scrollEnabled.value) {
                            // Example: with the flag true the box gets a height of exactly 400 dp
                            // and scrolls vertically, so content taller than 400 dp can still be
                            // reached.
                            modifier.height(maxContentHeight).verticalScroll(rememberScrollState(0, composer, 0, 1))
                        } else {
                            fillModifier
                        }
                        composer.endReplaceableGroup()
                        // The action fields, the translator and the enabled flag are cast here
                        // from the slots the eight-argument constructor filled, and passed on
                        // unchanged.
                        val primaryAction = `$action` as () -> Unit
                        val secondaryAction = `$secondaryAction` as () -> Unit
                        val translator = `$this_SupportScreen` as Translator
                        val enabled = `$enabled`
                        // BoxWithConstraints exposes the incoming constraints to
                        // SizedContentLambda. That lambda receives the flag's state object itself,
                        // the 400 dp cap, the loaded state and variant 0, which separates this
                        // caller from the PanelState branch using variant 1.
                        BoxWithConstraints(
                            contentModifier,
                            Alignment.TopStart,
                            false,
                            composableLambda(composer, 1149918993, true, SizedContentLambda(scrollEnabled, maxContentHeight, state, translator, primaryAction, enabled, secondaryAction, 0)),
                            composer,
                            3072,
                            6
                        )
                        // Composed after the content inside the same Box, so it is placed over the
                        // content. Its white background at 0.95 alpha lets about five percent of
                        // what scrolls beneath show through.
                        TopBar(
                            modifier.background(Color.White.copy(alpha = 0.95F), RectangleShape),
                            `$caption` as String?, null, `$onDismiss`, false, null, composer, 6, 52
                        )
                        // Stands where the loading branch closes its node and layout groups one
                        // call at a time. The branch group opened for the loaded state is closed
                        // on the next line.
                        ComposeOutlines.endGroups(composer, false, true, false, false)
                        composer.endReplaceableGroup()
                    } else {
                        // Any ScreenState other than loading or loaded still opens and closes a
                        // group, so the group structure stays the same while drawing nothing.
                        composer.startReplaceableGroup(558268309)
                        composer.endReplaceableGroup()
                    }
                }
                return Unit
            }
            1 -> {
                val composer = `$p1` as Composer
                if (((`$p2` as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The test tag lets UI tests find this dialog by the name simple_dialog.
                    val dialogModifier = Modifier.testTag("simple_dialog")
                    val title = `$caption` as String?
                    val titleContent = if (title != null) composableLambda(composer, 1346550194, true, TextLambda(title, 3)) else null
                    composer.startReplaceableGroup(1211256054)
                    val onDismiss = `$onDismiss`
                    // changedInstance compares callback identity. Passing a different onDismiss
                    // instance rebuilds the wrapper, while the same instance keeps the remembered
                    // one across recompositions.
                    val dismissChanged = composer.changedInstance(onDismiss)
                    var dismissRequest = composer.rememberedValue()
                    if (dismissChanged || dismissRequest == Composer.Empty) {
                        // The wrapper built around onDismiss is what the dialog calls on an
                        // outside dismiss request.
                        dismissRequest = CallbackLambda(onDismiss, 15)
                        composer.updateRememberedValue(dismissRequest)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onDismissRequest = dismissRequest as () -> Unit
                    composer.endReplaceableGroup()
                    // The confirm callback, its label from the state field and the enabled flag
                    // all go into the confirm button lambda. Only that button uses the enabled
                    // flag.
                    val onConfirm = `$action` as () -> Unit
                    val confirmText = `$state` as String?
                    val confirmEnabled = `$enabled`
                    val confirmButton = composableLambda(composer, 707616169, true, ConfirmButtonLambda(confirmText, confirmEnabled, onConfirm))
                    val dismissText = `$secondaryAction` as String?
                    val dismissButton = composableLambda(composer, -1068458905, true, DismissButtonLambda(17, onDismiss, dismissText))
                    // The body text comes from the field that holds a Translator in the other
                    // branches. The constructor for id 1 stores a String there.
                    val text = `$this_SupportScreen` as String?
                    SimpleDialog(
                        onDismissRequest,
                        confirmButton,
                        dialogModifier,
                        dismissButton,
                        composableLambda(composer, -1956496442, true, TextLambda(text, 4)),
                        titleContent,
                        null,
                        0L,
                        0L,
                        null,
                        composer,
                        28080
                    )
                }
                return Unit
            }
            2 -> {
                val composer = `$p1` as Composer
                if (((`$p2` as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer column holds the title bar and, below it, either the loading view
                    // or the loaded support content.
                    composer.startReplaceableGroup(-483455358)
                    val modifier: Modifier = Modifier
                    val arrangement = Arrangement.Top
                    val alignment = Alignment.Start
                    val measurePolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    // Checked once and reused by the three nested nodes below instead of querying
                    // the applier again.
                    val validApplier = composer.applier is Applier<*>
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeOutlines.materializeAndStartGroup(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    composer.startReplaceableGroup(-408471363)
                    val translator = `$this_SupportScreen` as Translator
                    // The translated title is remembered and keyed on the translator. The same
                    // translator returns the cached string, and a changed translator translates
                    // support.title again.
                    val translatorChanged = composer.changed(translator)
                    var rememberedTitle = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (translatorChanged || rememberedTitle == empty) {
                        rememberedTitle = translator.translate("support.title")
                        composer.updateRememberedValue(rememberedTitle)
                    }
                    val title = rememberedTitle as String
                    composer.endReplaceableGroup()
                    TopBar(null, title, null, `$onDismiss`, false, null, composer, 0, 53)
                    // A null response means the data has not arrived. It shows a full-size loading
                    // column under the title bar instead of the list.
                    val response = `$state` as SupportScreenResponse?
                    if (response == null) {
                        composer.startReplaceableGroup(-408471085)
                        // insetsPadding keeps the loading indicator clear of the insets that
                        // helper applies.
                        val loadingModifier = insetsPadding(Modifier.fillMaxSize())
                        composer.startReplaceableGroup(-483455358)
                        val loadingPolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val loadingKeyHash = composer.compoundKeyHash
                        val loadingLocalMap = composer.currentCompositionLocalMap
                        val loadingMaterializer = modifierMaterializerOf(loadingModifier)
                        if (!validApplier) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(loadingPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(loadingLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != loadingKeyHash) {
                            ComposeOutlines.updateCompositeKeyHash(loadingKeyHash, composer, loadingKeyHash, setKeyHash)
                        }
                        ComposeOutlines.materializeAndStartGroup(0, loadingMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                        FullScreenLoading(composer, 6)
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    } else {
                        // The loaded view is a Box, so the bottom shadow composed after the list
                        // column can sit on top of it.
                        composer.startReplaceableGroup(-408470837)
                        composer.startReplaceableGroup(733328855)
                        val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val boxKeyHash = composer.compoundKeyHash
                        val boxLocalMap = composer.currentCompositionLocalMap
                        val boxMaterializer = modifierMaterializerOf(modifier)
                        if (!validApplier) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            ComposeOutlines.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        ComposeOutlines.materializeAndStartGroup(0, boxMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                        // One remembered scroll state drives the list's verticalScroll and also
                        // tells BottomScrollShadow whether more content lies below.
                        val scrollState = rememberScrollState(0, composer, 0, 1)
                        // The chain applies fillMaxSize, then scrolling, then insets padding, then
                        // 18 dp of bottom padding. The bottom padding sits inside the scrolling
                        // area, so it shows after the last row.
                        val scrollModifier = insetsPadding(Modifier.fillMaxSize().verticalScroll(scrollState)).padding(bottom = 18.dp)
                        composer.startReplaceableGroup(-483455358)
                        val listPolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val listKeyHash = composer.compoundKeyHash
                        val listLocalMap = composer.currentCompositionLocalMap
                        val listMaterializer = modifierMaterializerOf(scrollModifier)
                        if (!validApplier) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(listPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(listLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != listKeyHash) {
                            ComposeOutlines.updateCompositeKeyHash(listKeyHash, composer, listKeyHash, setKeyHash)
                        }
                        ComposeOutlines.materializeAndStartGroup(0, listMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                        composer.startReplaceableGroup(2136310307)
                        val areas = response.areas
                        // hasAreas is recomputed only when the areas list changes, and is true
                        // when the list has at least one entry.
                        val areasChanged = composer.changed(areas)
                        var rememberedHasAreas = composer.rememberedValue()
                        if (areasChanged || rememberedHasAreas == empty) {
                            rememberedHasAreas = !(areas as Collection<*>).isEmpty()
                            composer.updateRememberedValue(rememberedHasAreas)
                        }
                        val hasAreas = rememberedHasAreas as Boolean
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(2136310454)
                        // The area selector needs both a non-empty area list and a non-null
                        // selected id. If either is missing, no selector is drawn and the spacer
                        // follows directly.
                        if (hasAreas) {
                            val selectedAreaId = `$caption` as Int?
                            if (selectedAreaId != null) {
                                composer.startReplaceableGroup(2136310571)
                                // The area name is recomputed when the areas, the selected id or
                                // the translator change, and reused from the slot table otherwise.
                                val nameChanged = composer.changed(areas) or composer.changed(selectedAreaId) or composer.changed(translator)
                                var rememberedName = composer.rememberedValue()
                                if (nameChanged || rememberedName == empty) {
                                    // A linear search takes the first area whose id equals the
                                    // selected id. Example: areas with ids 3 and 7 and selected id
                                    // 7 give the name of the second area. Selected id 9 matches
                                    // nothing and gives an empty string.
                                    var found: Any? = null
                                    for (candidate in areas) {
                                        if ((candidate as Area).id == selectedAreaId) {
                                            found = candidate
                                            break
                                        }
                                    }
                                    val area = found as Area?
                                    rememberedName = area?.name ?: ""
                                    composer.updateRememberedValue(rememberedName)
                                }
                                val areaName = rememberedName as String
                                composer.endReplaceableGroup()
                                composer.startReplaceableGroup(2136310994)
                                val onAreaChange = `$action` as AreaChangeHandler
                                // The click lambda wrapping onAreaChange is rebuilt only when the
                                // handler changes, so the selector receives the same instance
                                // across recompositions.
                                val handlerChanged = composer.changed(onAreaChange)
                                var rememberedClick = composer.rememberedValue()
                                if (handlerChanged || rememberedClick == empty) {
                                    rememberedClick = AreaPickerLambda(onAreaChange, 29)
                                    composer.updateRememberedValue(rememberedClick)
                                }
                                @Suppress("UNCHECKED_CAST")
                                val onAreaClick = rememberedClick as () -> Unit
                                composer.endReplaceableGroup()
                                // The last flag is true only when exactly one area exists.
                                // Example: one area gives true, while two areas give false even
                                // though hasAreas is true in both cases.
                                AreaSelector(translator, areaName, onAreaClick, areas.size == 1, composer, 8)
                            }
                        }
                        composer.endReplaceableGroup()
                        // A fixed 20 dp gap separates the area selector, or the top of the list
                        // when there is none, from the item rows.
                        Spacer(modifier.size(20.dp), composer, 0)
                        composer.startReplaceableGroup(1544558703)
                        // Entries that are not SupportItem are dropped, so a mixed list only
                        // yields rows for its SupportItem entries.
                        val items = (response.items as Iterable<*>).filterIsInstance<SupportItem>()
                        for (item in items) {
                            // Each item gets its own group with the same key, so a chat item that
                            // is hidden still leaves an empty group in its place. Example: with
                            // chat disabled, a chat item plus two other items give two rows.
                            composer.startReplaceableGroup(2136311490)
                            // Chat entries are shown only when enabled
                            if (item.type != SupportItemType.Chat || this.`$enabled`) {
                                val onItemClick = `$secondaryAction` as SupportItemHandler
                                // A new click lambda tying the handler to this item is built on
                                // every composition. It is not remembered.
                                SupportItemRow(item, ItemClickLambda(6, onItemClick, item), composer, 8)
                            }
                            composer.endReplaceableGroup()
                        }
                        // Closes the list column opened above, ending the groups that belong to
                        // its node.
                        ComposeOutlines.endGroups(composer, false, false, true, false)
                        composer.endReplaceableGroup()
                        // Sized to the scroll state: canScrollForward is true while content
                        // remains below the visible part, and false once the list reaches its end.
                        BottomScrollShadow(scrollState.canScrollForward, composer, 0)
                        ComposeOutlines.endGroups(composer, false, true, false, false)
                        composer.endReplaceableGroup()
                    }
                    // Closes the outer column that holds the title bar and the content.
                    ComposeOutlines.endGroups(composer, false, true, false, false)
                }
                return Unit
            }
            3 -> {
                val composer = `$p1` as Composer
                if (((`$p2` as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer column places the caller's header content first and the rounded
                    // sheet below it.
                    composer.startReplaceableGroup(-483455358)
                    val modifier: Modifier = Modifier
                    val arrangement = Arrangement.Top
                    val alignment = Alignment.Start
                    val measurePolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    val validApplier = composer.applier is Applier<*>
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeOutlines.materializeAndStartGroup(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    val columnScope = ColumnScopeInstance
                    // The header lambda is called with ColumnScopeInstance as its receiver and the
                    // composer. It is composed before the sheet, so it sits above the sheet in the
                    // column.
                    @Suppress("UNCHECKED_CAST")
                    (`$state` as (ColumnScope, Composer, Int) -> Unit).invoke(columnScope, composer, 6)
                    // Only the top two corners are rounded by 24 dp. The bottom corners stay
                    // square.
                    val cornerRadius = 24.dp
                    // The background comes after the shape clip in the chain, so the white fill
                    // follows the rounded top corners.
                    val sheetModifier = clipToShape(modifier, RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                        .background(Color.White, RectangleShape)
                    composer.startReplaceableGroup(-483455358)
                    val sheetPolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val sheetKeyHash = composer.compoundKeyHash
                    val sheetLocalMap = composer.currentCompositionLocalMap
                    val sheetMaterializer = modifierMaterializerOf(sheetModifier)
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(sheetPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(sheetLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != sheetKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(sheetKeyHash, composer, sheetKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materializeAndStartGroup(0, sheetMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    // The header group is always opened and closed, so the slot layout is the same
                    // whether or not a title is given.
                    composer.startReplaceableGroup(1212737228)
                    val title = `$caption` as String?
                    if (title != null) {
                        // SheetHeader gets the dismiss callback, the title and the optional
                        // subtitle held in the primary-action field.
                        SheetHeader(0, composer, `$onDismiss`, title, `$action` as String?)
                    }
                    composer.endReplaceableGroup()
                    val enabled = `$enabled`
                    // The body lambda, the scroll state and the enabled flag are passed through to
                    // ScrollableContentLambda. This branch does not touch the scroll position
                    // itself.
                    val body = `$this_SupportScreen` as ComposableLambda
                    val scrollState = `$secondaryAction` as ScrollState
                    // BoxWithConstraints gives the scrollable body access to the constraints the
                    // sheet receives.
                    BoxWithConstraints(
                        Modifier,
                        Alignment.TopStart,
                        false,
                        composableLambda(composer, -1390026587, true, ScrollableContentLambda(enabled, scrollState, body, 2)),
                        composer,
                        3072,
                        7
                    )
                    // The first call closes the sheet column and the second closes the outer
                    // column, mirroring the two column openings above.
                    ComposeOutlines.endGroups(composer, false, true, false, false)
                    ComposeOutlines.endGroups(composer, false, true, false, false)
                }
                return Unit
            }
            4 -> {
                val composer = `$p1` as Composer
                if (((`$p2` as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer column holds the top bar and the centred, scrolling promo-code
                    // content.
                    composer.startReplaceableGroup(-483455358)
                    val modifier: Modifier = Modifier
                    val arrangement = Arrangement.Top
                    val measurePolicy = columnMeasurePolicy(arrangement, Alignment.Start, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    val validApplier = composer.applier is Applier<*>
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeOutlines.materializeAndStartGroup(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    val translator = `$this_SupportScreen` as Translator
                    // The title text comes from the promo.code.title translation, and the back
                    // action is the dismiss callback.
                    SimpleTopBar(rememberTranslation(translator, "promo.code.title", composer), `$onDismiss`, composer, 0)
                    val fillModifier = Modifier.fillMaxSize()
                    // The same 24 dp is used for the side padding and, further down, for the top
                    // padding of the info text.
                    val horizontalPadding = 24.dp
                    // The chain adds 24 dp of side padding, then content insets, then vertical
                    // scrolling, then the outer insets padding, so the whole content can scroll
                    // when it does not fit.
                    val contentModifier = insetsPadding(
                        contentInsetsPadding(fillModifier.padding(start = horizontalPadding, end = horizontalPadding))
                            .verticalScroll(rememberScrollState(0, composer, 0, 1))
                    )
                    // The content column centres its children horizontally, unlike the outer
                    // column, which aligns them to the start.
                    val centered = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val contentPolicy = columnMeasurePolicy(arrangement, centered, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val contentKeyHash = composer.compoundKeyHash
                    val contentLocalMap = composer.currentCompositionLocalMap
                    val contentMaterializer = modifierMaterializerOf(contentModifier)
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(contentPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(contentLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(contentKeyHash, composer, contentKeyHash, setKeyHash)
                    }
                    ComposeOutlines.materializeAndStartGroup(0, contentMaterializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    val columnScope = ColumnScopeInstance
                    // This spacer and the one after the field carry equal weight, so they split
                    // between them whatever height the column has to spare.
                    Spacer(with(columnScope) { modifier.weight(1.0F) }, composer, 0)
                    val info = rememberTranslation(translator, "promo.code.info", composer)
                    // headlineMedium from the current typography is the base style. The bold
                    // weight, 16 sp size, 24 sp line height, centring and info colour passed
                    // alongside it set those properties for this text.
                    val style = composer.consume(LocalTypography).headlineMedium
                    val fontWeight = FontWeight.Bold
                    val fontSize = 16.sp
                    val lineHeight = 24.sp
                    val textColor = Palette.infoText
                    // The info text is clipped rather than ellipsized when it overflows. Its top
                    // padding keeps it 24 dp below the spacer.
                    Text(
                        info,
                        modifier.padding(top = horizontalPadding),
                        textColor,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        TextUnit.Unspecified,
                        null,
                        TextAlign.Center,
                        lineHeight,
                        TextOverflow.Clip,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        199728,
                        6,
                        63952
                    )
                    // The placeholder translation is shown in the field when no code has been
                    // entered.
                    val placeholder = rememberTranslation(translator, "promo.placeholder", composer)
                    // The same code value goes to the input field and to the submit button, so
                    // both reflect the current entry. Edits go out through onCodeChange and the
                    // done action through the primary-action field.
                    val code = `$caption` as String?
                    @Suppress("UNCHECKED_CAST")
                    PromoCodeField(placeholder, code, `$state` as (String) -> Unit, `$action` as () -> Unit, composer, 0)
                    Spacer(with(columnScope) { modifier.weight(1.0F) }, composer, 0)
                    // The submit button gets its label from promo.submit, the current code, the
                    // submit callback and the enabled flag.
                    val submitText = rememberTranslation(translator, "promo.submit", composer)
                    val enabled = `$enabled`
                    PromoSubmitButton(submitText, code, `$secondaryAction` as () -> Unit, enabled, composer, 0)
                    // The two calls close the content column and then the outer column, in reverse
                    // order of opening.
                    ComposeOutlines.endGroups(composer, false, true, false, false)
                    ComposeOutlines.endGroups(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                // Used for the eight-argument constructor whenever its id is outside 0 to 4. It
                // follows the ScreenState layout step by step but reads a PanelState.
                val composer = `$p1` as Composer
                if (((`$p2` as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // PanelLoading is matched by equality and PanelLoaded by type. Any other
                    // PanelState ends in the empty group below and draws nothing.
                    val state = `$state` as PanelState
                    val loading = state == PanelLoading
                    val modifier: Modifier = Modifier
                    if (loading) {
                        composer.startReplaceableGroup(-54364103)
                        // The loading layout is a full-size column with the top bar over a loading
                        // indicator, so back navigation stays available while loading.
                        val fillModifier = Modifier.fillMaxSize()
                        composer.startReplaceableGroup(-483455358)
                        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val materializer = modifierMaterializerOf(fillModifier)
                        if (composer.applier !is Applier<*>) {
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
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        ComposeOutlines.materializeAndStartGroup(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                        TopBar(null, `$caption` as String?, null, `$onDismiss`, false, null, composer, 0, 53)
                        FullScreenLoading(composer, 6)
                        // Closes the child group, the node, its key group, the column group and
                        // the branch group, in reverse order of opening.
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    } else if (state is PanelLoaded) {
                        // The loaded layout mirrors the ScreenState branch: a full-size Box with
                        // size-limited content and a translucent top bar drawn over it.
                        composer.startReplaceableGroup(-54363725)
                        val fillModifier: Modifier = Modifier.fillMaxSize()
                        composer.startReplaceableGroup(733328855)
                        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val keyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val materializer = modifierMaterializerOf(fillModifier)
                        if (composer.applier !is Applier<*>) {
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
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            ComposeOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        ComposeOutlines.materializeAndStartGroup(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                        // With the remembered flag set, the content is held to 400 dp and scrolls.
                        // Otherwise it fills the box.
                        val maxContentHeight = 400.dp
                        composer.startReplaceableGroup(-1917182590)
                        // Created once as false without keys, and kept across recompositions for
                        // as long as this group stays in place.
                        var scrollFlag = composer.rememberedValue()
                        if (scrollFlag == Composer.Empty) {
                            scrollFlag = mutableStateOf(false, structuralEqualityPolicy())
                            composer.updateRememberedValue(scrollFlag)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val scrollEnabled = scrollFlag as MutableState<Boolean>
                        composer.endReplaceableGroup()
                        // A group of its own lets rememberScrollState be called or not, depending
                        // on the flag, without disturbing the positions of later slots.
                        composer.startReplaceableGroup(-1917182415)
                        // Content gets a fixed height and scrolls once the flag is set
                        val contentModifier = if (scrollEnabled.value) {
                            modifier.height(maxContentHeight).verticalScroll(rememberScrollState(0, composer, 0, 1))
                        } else {
                            fillModifier
                        }
                        composer.endReplaceableGroup()
                        val primaryAction = `$action` as () -> Unit
                        val secondaryAction = `$secondaryAction` as () -> Unit
                        val translator = `$this_SupportScreen` as Translator
                        val enabled = `$enabled`
                        // The content lambda gets variant 1, which separates this caller from the
                        // ScreenState branch that passes variant 0, along with the flag state, the
                        // height cap and the loaded panel state.
                        BoxWithConstraints(
                            contentModifier,
                            Alignment.TopStart,
                            false,
                            composableLambda(composer, -1270202445, true, SizedContentLambda(scrollEnabled, maxContentHeight, state, translator, primaryAction, enabled, secondaryAction, 1)),
                            composer,
                            3072,
                            6
                        )
                        // Composed after the content in the Box, so it lies over it on a 95
                        // percent opaque white background.
                        TopBar(
                            modifier.background(Color.White.copy(alpha = 0.95F), RectangleShape),
                            `$caption` as String?, null, `$onDismiss`, false, null, composer, 6, 52
                        )
                        ComposeOutlines.endGroups(composer, false, true, false, false)
                        composer.endReplaceableGroup()
                    } else {
                        // Other PanelState values still produce a group, so the group shape stays
                        // stable while showing nothing.
                        composer.startReplaceableGroup(-54359288)
                        composer.endReplaceableGroup()
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Builds the support screen, id 2. The response may be null to show loading. The selected area
     * id may be null to hide the area selector. chatEnabled controls whether chat items appear,
     * and onItemClick receives the taps on item rows.
     */
    constructor(
        translator: Translator,
        onBack: () -> Unit,
        response: SupportScreenResponse?,
        selectedAreaId: Int?,
        onAreaChange: AreaChangeHandler,
        chatEnabled: Boolean,
        onItemClick: SupportItemHandler
    ) : super(2) {
        // Fixed at 2. The response goes to the state field, the area id to the caption field, the
        // area handler to the primary action and the item handler to the secondary action.
        this.`$id` = 2
        this.`$this_SupportScreen` = translator
        this.`$onDismiss` = onBack
        this.`$state` = response
        this.`$caption` = selectedAreaId
        this.`$action` = onAreaChange
        this.`$enabled` = chatEnabled
        this.`$secondaryAction` = onItemClick
    }

    /**
     * Builds the bottom sheet, id 3. The header composes above the sheet. The title, when
     * non-null, with the optional subtitle forms the sheet header. The scroll state and body
     * lambda drive the scrollable content.
     */
    constructor(
        header: (ColumnScope, Composer, Int) -> Unit,
        title: String?,
        onBack: () -> Unit,
        subtitle: String?,
        enabled: Boolean,
        scrollState: ScrollState,
        body: ComposableLambda
    ) : super(2) {
        // Fixed at 3. The header lambda is kept in the state field, the subtitle in the
        // primary-action field, the scroll state in the secondary-action field and the body in the
        // translator field.
        this.`$id` = 3
        this.`$state` = header
        this.`$caption` = title
        this.`$onDismiss` = onBack
        this.`$action` = subtitle
        this.`$enabled` = enabled
        this.`$secondaryAction` = scrollState
        this.`$this_SupportScreen` = body
    }

    /**
     * Shared by the ScreenState and PanelState layouts. The caller's id picks the branch: 0
     * expects a ScreenState in state, and any value outside 0 to 4 expects a PanelState. Both
     * action arguments are later cast to () -> Unit.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        state: Any?,
        title: String?,
        onBack: FunctionReference,
        translator: Translator,
        primaryAction: Any?,
        enabled: Boolean,
        secondaryAction: FunctionReference,
        id: Int
    ) : super(2) {
        // Taken as given with no range check. An id of 1 to 4 would send these values into a
        // branch that casts them to different types.
        this.`$id` = id
        this.`$state` = state
        this.`$caption` = title
        // The function reference is cast to a no-argument callback so it fits the dismiss field
        // that the top bars receive.
        this.`$onDismiss` = onBack as () -> Unit
        this.`$this_SupportScreen` = translator
        this.`$action` = primaryAction
        this.`$enabled` = enabled
        this.`$secondaryAction` = secondaryAction
    }

    /**
     * Builds the confirmation dialog, id 1. A null title leaves the dialog without a title slot.
     * confirmEnabled only affects the confirm button, and onDismiss serves both the dismiss button
     * and outside dismiss requests.
     */
    constructor(
        title: String?,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
        confirmText: String?,
        confirmEnabled: Boolean,
        dismissText: String?,
        text: String?
    ) : super(2) {
        // Fixed at 1. The confirm label goes to the state field, the dismiss label to the
        // secondary-action field and the body text to the translator field.
        this.`$id` = 1
        this.`$caption` = title
        this.`$onDismiss` = onDismiss
        this.`$action` = onConfirm
        this.`$state` = confirmText
        this.`$enabled` = confirmEnabled
        this.`$secondaryAction` = dismissText
        this.`$this_SupportScreen` = text
    }
}
