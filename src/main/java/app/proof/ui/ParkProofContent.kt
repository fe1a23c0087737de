/*
 * Builds one of three composable bodies from a single two-argument function object, and the kind
 * field chooses which one. Kind is fixed by the constructor used: kind 0 lays out the park proof
 * step, kind 1 forwards to RideScreenUtils.rideScreen, and kind 2 forwards to
 * SubscriptionScreens.SubscriptionContent. Most fields are typed Any? or loosely so that each kind
 * can store its own argument types in the same slots, and invoke casts them back. For kind 0, a
 * column shows a localized title and the instructions for the current step. Below them, a rounded
 * box hosts the camera permission UI, whose content is ParkProofCameraContent, fed with capture
 * options remembered once per composition slot.
 */
package app.proof.ui

import app.camera.compose.CameraPermissionUi
import app.camera.compose.PaddingKt
import app.camera.config.ConfigKeys
import app.camera.config.ImageOptionKeys
import app.camera.resolution.ResizeSpec
import app.camera.resolution.ScaleMode
import app.camera.resolution.SizeSpec
import app.core.UnitResult
import app.dispatch3.CallbackDispatcher
import app.dispatch3.ImageOptionsBuilder
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.functional2.LayoutMaterializer
import androidx.compose.runtime.internal.ComposableLambda
import app.lambda.ComposableLambdaFactory
import app.layout.Arrangements
import app.layout.BoxLayouts
import app.layout.ColumnLayouts
import app.lifecycle.ui.ButtonsKt
import app.navigation.ScreenNavigator
import app.node.NodeFactories
import app.pricing.ActionHandler
import app.proof.state.ProofScreenState
import app.ride.OpenCynoRia
import app.ride.RideActions
import app.ride.RideMapFocusAction
import app.ride.BottomBadge
import app.ride.ui.Assertions
import app.ride.ui.RideScreenUtils
import app.ride.ui.SubscriptionScreens
import app.runtime.Applier
import app.runtime.Composer
import app.runtime.ComposerCompanion
import app.runtime.ComposerImpl
import app.runtime.ComposerKt
import app.runtime.MutableState
import app.runtime.SkippableUpdater
import app.shapes.CornerShapes
import app.strings.StringProvider
import app.subscription.actions.SubscriptionAction
import app.subscription.selection.SubscriptionSelection
import app.ui2.CameraStepComponents
import app.uicore.Alignments
import app.uicore.EmptyUiModifier
import tormevan.rider.data.subscription.Subscription
import tormevan.rider.data.subscription.SubscriptionsResponse
import stripe.link.PaymentUtils
import java.io.File
import android.content.Context
import android.util.Size
import androidx.compose.foundation.layout.SizeKt
import kotlin.jvm.internal.Lambda

/**
 * Called with a composer and a changed-flags value, which is why every constructor passes an arity
 * of 2 to the superclass.
 */
class ParkProofContent : Lambda<Any?>, BinaryFunction {
    /**
     * Selects the branch in invoke: 0 comes from the constructor taking a File, 1 from the one
     * taking ride types, and 2 from the one taking subscription types. Nothing changes it after
     * construction.
     */
    @JvmField val kind: Int
    /**
     * Shared by all three kinds; kind 0 uses it to look up the title text.
     */
    @JvmField val resources: StringProvider?
    @JvmField val position: Int
    /**
     * In kind 0, a list that holds one list per step; kind 1 stores a ComposableLambda here and
     * kind 2 a SubscriptionsResponse.
     */
    @JvmField val items: Any?
    @JvmField val onPick: NullaryFunction?
    @JvmField val isEnabled: Boolean
    /**
     * In kind 0, the captured proof photo, which is null until one exists; kinds 1 and 2 reuse the
     * slot for a ComposableLambda or a Subscription.
     */
    @JvmField val photoFile: Any?
    @JvmField val onClose: NullaryFunction?
    @JvmField val onAction: NullaryFunction?
    @JvmField val onDone: Boolean
    /**
     * Passed through unchanged to whichever screen the kind selects.
     */
    @JvmField val isFree: Boolean
    /**
     * Passed through unchanged to whichever screen the kind selects.
     */
    @JvmField val onRetry: NullaryFunction?
    @JvmField val onSelect: Any?
    @JvmField val onChange: Function1<*, *>?
    @JvmField val index: Int
    /**
     * Holds a Context in kind 0, a String in kind 1 and an Int in kind 2, so each branch casts it
     * differently.
     */
    @JvmField val context: Any?
    @JvmField val scope: Any?
    @JvmField val registrar: Any?
    @JvmField val visibleState: Any?

    constructor(
        resources: StringProvider?,
        position: Int,
        items: List<*>?,
        onPick: NullaryFunction?,
        isEnabled: Boolean,
        photoFile: File?,
        onClose: NullaryFunction?,
        onAction: NullaryFunction?,
        onDone: Boolean,
        isFree: Boolean,
        onRetry: NullaryFunction?,
        onSelect: NullaryFunction?,
        onChange: Function1<*, *>?,
        index: Int,
        context: Context?,
        scope: MutableState?,
        registrar: Function1<*, *>?,
        visibleState: ProofScreenState?,
    ) : super(2) {
        // Kind 0 builds the park proof layout; onSelect, context, scope, registrar and
        // visibleState are kept as Any? and cast back in invoke.
        kind = 0
        this.resources = resources
        this.position = position
        this.items = items
        this.onPick = onPick
        this.isEnabled = isEnabled
        this.photoFile = photoFile
        this.onClose = onClose
        this.onAction = onAction
        this.onDone = onDone
        this.isFree = isFree
        this.onRetry = onRetry
        this.onSelect = onSelect
        this.onChange = onChange
        this.index = index
        this.context = context
        this.scope = scope
        this.registrar = registrar
        this.visibleState = visibleState
    }

    /**
     * Every branch returns UnitResult.value. Only kind 0 reads the changed argument; the other
     * kinds cast it and then discard it.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                val changedFlags = (changed as Number).toInt()
                // When the masked flags equal 2 and the composer reports skipping, the whole
                // column is skipped and the UI already emitted stays; any other flags rebuild it.
                if ((changedFlags and 0xb) == 2 && composerImpl.skipping()) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Column: title, instructions and the camera box
                    composerImpl.startReplaceableGroup(-483455358)
                    val columnModifier = EmptyUiModifier.instance
                    // Children stack from the top and align to the start edge.
                    val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composerImpl.compositeKeyHash
                    val columnLocals = composerImpl.currentCompositionLocalMap()
                    val nodeFactory = NodeFactories.constructor
                    val columnContent = LayoutMaterializer.materializerOf(columnModifier)
                    // Computed once here and reused for the box node below. A composer without an
                    // Applier triggers ComposerKt.invalidApplier before any node is created.
                    val hasApplier = composerImpl.applier is Applier
                    if (!hasApplier) {
                        ComposerKt.invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    // A first composition inserts a new layout node, and a recomposition reuses
                    // the existing one. The measure policy and locals are then set on whichever
                    // node is current.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = NodeFactories.setMeasurePolicy
                    ComposerKt.setNodeValue(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocals = NodeFactories.setLocals
                    ComposerKt.setNodeValue(composerImpl, setLocals, columnLocals)
                    val setKeyHash = NodeFactories.setKeyHash
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value, so recompositions that change nothing skip the update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        PaymentUtils.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    PaymentUtils.applyMaterializer(0, columnContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                    val resources = this.resources
                    // Looked up through ButtonsKt.buttonLabel by the key park.proof.info.title.
                    val title = ButtonsKt.buttonLabel(resources, "park.proof.info.title", composerImpl)
                    composerImpl.startReplaceableGroup(-305750083)
                    val idx = position
                    // The step's list is cached and recomputed only when position or items
                    // changed, or when nothing has been remembered yet.
                    val changedIdx = composerImpl.changed(idx)
                    val stepLists = items as List<*>?
                    val changedItems = changedIdx or composerImpl.changed(stepLists)
                    var list = composerImpl.rememberedValue()
                    val empty = ComposerCompanion.Empty
                    if (changedItems || list === empty) {
                        // Position is 1-based, so position 1 reads element 0 and position 3 reads
                        // element 2. A null items list throws NullPointerException, and a position
                        // of 0 or above the list size throws IndexOutOfBoundsException.
                        list = stepLists!![idx - 1]
                        composerImpl.updateRememberedValue(list)
                    }
                    composerImpl.end(false)
                    // The panel gets the title, the selected step's list and onPick.
                    CameraStepComponents.InstructionsPanel(title, list as List<*>?, onPick, composerImpl, 64)
                    // Top padding of 10 with the other sides at 0, then the modifier fills the
                    // maximum width.
                    val topPadded = androidx.compose.foundation.layout.PaddingKt
                        .`padding-qDBjuR0$default`(columnModifier, 0f, 10f, 0f, 0f, 13)
                        .then(SizeKt.FillWholeMaxWidth)
                    // This radius goes to the first two corners of the shape, and 0 goes to the
                    // other two.
                    val cornerRadius = 24f
                    val mPadded = PaddingKt.padding(
                        topPadded,
                        CornerShapes.roundedCorners(cornerRadius, cornerRadius, 0f, 0f, 12),
                    )
                    // Box holding the camera view
                    composerImpl.startReplaceableGroup(733328855)
                    // Children are placed at the top-start corner of the padded, rounded box.
                    val boxPolicy = BoxLayouts.measurePolicy(Alignments.topStart, false, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val boxKeyHash = composerImpl.compositeKeyHash
                    val boxLocals = composerImpl.currentCompositionLocalMap()
                    val boxContent = LayoutMaterializer.materializerOf(mPadded)
                    // Reuses the applier check made for the column instead of reading
                    // composerImpl.applier again.
                    if (!hasApplier) {
                        ComposerKt.invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerKt.setNodeValue(composerImpl, setMeasurePolicy, boxPolicy)
                    ComposerKt.setNodeValue(composerImpl, setLocals, boxLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                        PaymentUtils.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    PaymentUtils.applyMaterializer(0, boxContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                    composerImpl.startReplaceableGroup(-2075031173)
                    // Remembered without keys, so the options are built on the first composition.
                    // The same CallbackDispatcher is then reused on every recomposition, even when
                    // other fields change.
                    var captureUseCase = composerImpl.rememberedValue()
                    if (captureUseCase === empty) {
                        // Capture setup: JPEG quality 75, target size 1050x1400
                        val builder = ImageOptionsBuilder(1)
                        // The quality of 75 is checked against the range 1 to 100 before it is
                        // inserted into the config.
                        Assertions.checkArgumentInRange(75, 1, 100, "jpegQuality")
                        val qualityKey = ImageOptionKeys.jpegQuality
                        val config = builder.config
                        config.insert(qualityKey, 75)
                        val scaleMode = ScaleMode.FIT
                        val size = Size(1050, 1400)
                        val sizeSpec = SizeSpec(size, 3)
                        // The resize spec asks for a FIT into 1050 by 1400 and is stored in the
                        // same config as the quality, so build() returns options carrying both.
                        val resizeSpec = ResizeSpec(scaleMode, sizeSpec, null, 0)
                        config.insert(ConfigKeys.resizeSpec, resizeSpec)
                        captureUseCase = builder.build()
                        composerImpl.updateRememberedValue(captureUseCase)
                    }
                    val options = captureUseCase as CallbackDispatcher?
                    composerImpl.end(false)
                    val proofFile = photoFile as File?
                    val hasNoFile = isEnabled && proofFile == null
                    val ctx = context as Context?
                    val st = scope as MutableState?
                    val selectAction = onSelect as NullaryFunction?
                    val registrarHandler = registrar as Function1<*, *>?
                    val screenState = visibleState as ProofScreenState?
                    CameraPermissionUi.decode(
                        ComposableLambdaFactory.composableLambda(
                            composerImpl,
                            768413502,
                            ParkProofCameraContent(
                                resources, proofFile, idx, stepLists, onAction, onDone, isFree, onRetry,
                                selectAction, isEnabled, onChange, index, ctx, options, st, registrarHandler,
                                screenState,
                            ),
                        ),
                        ReturnCapturedFunction(options, 0),
                        true, hasNoFile, onClose, true, null, composerImpl, 196998, 64,
                    )
                    PaymentUtils.appendStringAndChar(composerImpl, false, true, false, false)
                    PaymentUtils.appendStringAndChar(composerImpl, false, true, false, false)
                }
                return UnitResult.value
            }
            1 -> {
                // Kind 1 forwards every field, cast back to its ride-screen type, to
                // RideScreenUtils.rideScreen.
                val composer1 = composer as Composer?
                (changed as Number).toInt()
                // The changed argument is ignored. Instead, the flags come from position with the
                // lowest bit forced on and from index, each passed through
                // ComposerKt.updateChangedFlags.
                val f0 = ComposerKt.updateChangedFlags(position or 1)
                val f01 = ComposerKt.updateChangedFlags(index)
                val content = items as ComposableLambda?
                val trailing = photoFile as ComposableLambda?
                val handler = onPick as ActionHandler?
                val focusAction = onClose as RideMapFocusAction?
                val badge = onAction as BottomBadge?
                val moreActions = onRetry as OpenCynoRia?
                RideScreenUtils.rideScreen(
                    resources, content, onChange, onSelect as String?, trailing, handler, isEnabled, onDone,
                    focusAction, registrar as RideActions?, isFree, context as String?, badge, scope as String?,
                    visibleState as String?, moreActions, composer1, f0, f01,
                )
                return UnitResult.value
            }
            else -> {
                // Kind 2 works the same way for SubscriptionScreens.SubscriptionContent, with
                // context cast to Int and visibleState to ScreenNavigator.
                val composer2 = composer as Composer?
                (changed as Number).toInt()
                val f0 = ComposerKt.updateChangedFlags(position or 1)
                val f01 = ComposerKt.updateChangedFlags(index)
                // Five of the slots hold SubscriptionAction values and three hold
                // SubscriptionSelection values, matching the kind 2 constructor.
                val pickAction = onPick as SubscriptionAction?
                val changeSelection = onChange as SubscriptionSelection?
                val closeAction = onClose as SubscriptionAction?
                val mainAction = onAction as SubscriptionAction?
                val registrarSelection = registrar as SubscriptionSelection?
                val retryAction = onRetry as SubscriptionAction?
                val selectAction = onSelect as SubscriptionAction?
                val scopeSelection = scope as SubscriptionSelection?
                SubscriptionScreens.SubscriptionContent(
                    resources, pickAction, isEnabled, onDone, items as SubscriptionsResponse?,
                    photoFile as Subscription?, changeSelection, closeAction, mainAction, isFree, context as Int?,
                    registrarSelection, retryAction, selectAction, scopeSelection, visibleState as ScreenNavigator?,
                    composer2, f0, f01,
                )
                return UnitResult.value
            }
        }
    }

    constructor(
        resources: StringProvider?,
        onPick: SubscriptionAction?,
        isEnabled: Boolean,
        onDone: Boolean,
        items: SubscriptionsResponse?,
        photoFile: Subscription?,
        onChange: SubscriptionSelection?,
        onClose: SubscriptionAction?,
        onAction: SubscriptionAction?,
        isFree: Boolean,
        context: Int?,
        registrar: SubscriptionSelection?,
        onRetry: SubscriptionAction?,
        onSelect: SubscriptionAction?,
        scope: SubscriptionSelection?,
        visibleState: ScreenNavigator?,
        position: Int,
        index: Int,
    ) : super(2) {
        // Kind 2 stores subscription types. Position and index come last and carry the flags used
        // in invoke.
        kind = 2
        this.resources = resources
        this.onPick = onPick
        this.isEnabled = isEnabled
        this.onDone = onDone
        this.items = items
        this.photoFile = photoFile
        this.onChange = onChange
        this.onClose = onClose
        this.onAction = onAction
        this.isFree = isFree
        this.context = context
        this.registrar = registrar
        this.onRetry = onRetry
        this.onSelect = onSelect
        this.scope = scope
        this.visibleState = visibleState
        this.position = position
        this.index = index
    }

    constructor(
        resources: StringProvider?,
        items: ComposableLambda?,
        onChange: Function1<*, *>?,
        onSelect: String?,
        photoFile: ComposableLambda?,
        onPick: ActionHandler?,
        isEnabled: Boolean,
        onDone: Boolean,
        onClose: RideMapFocusAction?,
        registrar: RideActions?,
        isFree: Boolean,
        context: String?,
        onAction: BottomBadge?,
        scope: String?,
        visibleState: String?,
        onRetry: OpenCynoRia?,
        position: Int,
        index: Int,
    ) : super(2) {
        // Kind 1 stores ride types; onSelect, context, scope and visibleState are Strings here,
        // and registrar holds RideActions.
        kind = 1
        this.resources = resources
        this.items = items
        this.onChange = onChange
        this.onSelect = onSelect
        this.photoFile = photoFile
        this.onPick = onPick
        this.isEnabled = isEnabled
        this.onDone = onDone
        this.onClose = onClose
        this.registrar = registrar
        this.isFree = isFree
        this.context = context
        this.onAction = onAction
        this.scope = scope
        this.visibleState = visibleState
        this.onRetry = onRetry
        this.position = position
        this.index = index
    }
}
