/*
 * Packs five unrelated two-argument callbacks into one Function2, and the kind field set by each
 * constructor picks which one runs: a scrollable phone-login screen, a single OTP digit cell, two
 * wrappers that forward stored arguments to a dialog and a list composable, and the measure pass
 * of a lazy list. The screen and cell kinds take a Composer and a changed-flags integer, skip when
 * nothing changed, and otherwise emit layout nodes through the composer. The measure kind takes a
 * lazy layout scope and boxed constraints and returns a ListMeasureResult. The eleven fields hold
 * different values per kind, so the constructor that set kind decides how invoke casts each one.
 * The measure pass reads the saved scroll position, fills the viewport forward, scrolls back when
 * content runs short, adds beyond-bounds and pinned items, positions everything and applies the
 * result to the list state.
 */
package app.login

import actions.ActionCallback
import autofill.AutofillType
import callbacks.ScreenAction
import components.KeyIndexLookup
import components.LoginComponents
import components.PinnedIndices
import compose.ConstraintsOps
import compose.FlowStates
import compose.IntOffsets
import compose.ScrollChecks
import compose.Scrolls
import data.ListModel
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import ui.scroll.Orientation
import helpers.ComposeHelpers
import input.ClickAction
import keyboard.KeyboardHandle
import keys.OtpKeyHandler
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import layout.Arrangements
import layout.Boxes
import layout.ColumnScopeInstance
import layout.Columns
import layout.HorizontalArrangement
import layout.LayoutParts
import layout.PaddingValues
import layout.Rows
import layout.VerticalArrangement
import lazylayout.LazyLayoutScope
import lazylayout.NearestRange
import lazylist.EmptyPlacement
import lazylist.LayoutCallback
import lazylist.ListItemProvider
import lazylist.ListMeasureResult
import lazylist.ListState
import lazylist.MeasuredItem
import lazylist.MeasuredItemProvider
import measure.IntrinsicScope
import measure.Layouts
import measure.MeasureResult
import node.NodeSetters
import otp.OtpFocusHandler
import otp.OtpLambdas
import otp.OtpScreenState
import otp.OtpStyle
import placement.ItemsPlacement
import platform.TestTags
import properties.PropertyGetter
import runtime.Applier
import runtime.Composables
import runtime.Composer
import runtime.ComposerImpl
import runtime.ComposerSentinels
import runtime.MutableIntState
import runtime.SkippableUpdater
import screens.Autofills
import screens.FormDialogs
import screens.ItemLists
import screens.OtpCells
import semantics.Semantics
import snapshot.Snapshot
import snapshot.Snapshots
import strings.Strings
import translation.Translations
import ui.Alignments
import ui.EmptyModifier
import ui.HorizontalAlignment
import ui.Modifier
import ui.VerticalAlignment
import unit.Constraints
import unit.LayoutDirection

/**
 * Shared body of several two-argument lambdas: the phone login screen, one OTP cell,
 * two composable wrappers and the lazy list measure pass. [kind] selects which one runs.
 */
class LoginScreenLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
  /**
   * Selects the branch of invoke: 0 is the login screen, 1 an OTP cell, 2 the dialog wrapper and 3
   * the lazy list measure pass. Every other value, including the 4 set by the list-wrapper
   * constructor, falls to the list composable branch.
   */
  @JvmField val kind: Int
  /**
   * Meaning depends on kind: translations for the login screen, OTP state for a cell, the third
   * dialog string for kind 2, the list state for the measure pass and the list model for kind 4.
   * invoke casts it to match, so a value of the wrong type throws ClassCastException there.
   */
  @JvmField val subject: Any?
  @JvmField val number: Int
  /**
   * In the measure pass this is isVertical and picks the main axis; in a cell it is the enabled
   * flag handed to the focus handler; the other kinds pass it on to the components they call.
   */
  @JvmField val flag: Boolean
  /**
   * In the measure pass this holds the item provider getter, which invoke calls on every pass; for
   * the login screen it is the country action given to both selector and dial code, and for a cell
   * the focus requester.
   */
  @JvmField val action: Any?
  @JvmField val handler: Any?
  @JvmField val target: Any?
  @JvmField val option: Boolean
  /**
   * Holds the phone text, the OTP style, the second dialog string, the horizontal alignment or the
   * list state, again chosen by kind.
   */
  @JvmField val payload: Any?
  @JvmField val text: Any?
  @JvmField val listener: Any?

  constructor(
    otpState: OtpScreenState,
    index: Int,
    flag: Boolean,
    focusRequester: FocusRequester,
    keyboard: KeyboardHandle,
    focusManager: FocusManager,
    option: Boolean,
    style: OtpStyle,
    code: String,
    focusedIndex: MutableIntState
  ) : super(2) {
    // Kind 1 renders the OTP cell at index; listener is the shared focused-index state given to
    // the focus handler, and text the code string passed on to the cell.
    kind = 1
    subject = otpState
    number = index
    this.flag = flag
    action = focusRequester
    handler = keyboard
    target = focusManager
    this.option = option
    payload = style
    text = code
    listener = focusedIndex
  }

  /**
   * For every kind except 3, p1 is a Composer and p2 the changed flags; for kind 3 p1 is the lazy
   * layout scope and p2 boxed Constraints. Composable kinds return Unit, while kind 3 returns the
   * ListMeasureResult it also applies to the list state.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      0 -> {
        val composer = p1 as Composer
        // The changed value masked with 0xb equal to 2, together with a skipping composer, means
        // nothing changed since the last composition, so the whole screen group is skipped;
        // otherwise the full tree below is emitted.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
          composer.skipToGroupEnd()
        } else {
          val modifier = EmptyModifier.INSTANCE
          // The outer column gets safe-drawing padding, a vertical scroll with a remembered state
          // starting at 0, then IME padding on top of both.
          val screenModifier = LayoutParts.imePadding(
            Scrolls.verticalScroll(
              LayoutParts.safeDrawingPadding(androidx.compose.foundation.layout.d_2.c),
              Scrolls.rememberScrollState(0, composer, 1),
              false,
              14
            )
          )
          val impl = composer as ComposerImpl
          // Each layout below repeats one sequence: open a replaceable group, build the measure
          // policy, open an inner group, read the compound key hash and local map, create or reuse
          // the node, push policy, locals and key hash onto it, then materialize its modifier.
          impl.startReplaceableGroup(-483455358)
          val topArrangement = Arrangements.TOP
          val startAlignment = Alignments.START
          val columnPolicy = Columns.measurePolicy(topArrangement, startAlignment, impl)
          impl.startReplaceableGroup(-1323940314)
          val columnHash = impl.compoundKeyHash
          val columnLocals = impl.currentLocalMap()
          val nodeConstructor = NodeSetters.CONSTRUCTOR
          val columnContent = Layouts.materializerOf(screenModifier)
          // hasApplier is computed once and reused for all four nodes; without an Applier,
          // invalidApplier is called before any node work.
          val hasApplier = impl.applier is Applier<*>
          if (!hasApplier) {
            Composables.invalidApplier()
          }
          impl.startReusableNode()
          // On first composition (inserting) a fresh node is built with the constructor; on
          // recomposition the node already in this slot is reused instead.
          if (impl.inserting) {
            impl.createNode(nodeConstructor)
          } else {
            impl.useNode()
          }
          val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
          Composables.update(impl, setMeasurePolicy, columnPolicy)
          val setLocals = NodeSetters.SET_LOCALS
          Composables.update(impl, setLocals, columnLocals)
          val setKeyHash = NodeSetters.SET_KEY_HASH
          // The key hash is reapplied only when inserting or when the remembered hash differs, so
          // an unchanged node keeps its hash across recompositions.
          if (impl.inserting || impl.rememberedValue() != columnHash) {
            ComposeHelpers.applyKeyHash(columnHash, impl, columnHash, setKeyHash)
          }
          ComposeHelpers.materialize(0, columnContent, SkippableUpdater(impl), impl, 2058660585)
          val columnScope = ColumnScopeInstance.INSTANCE

          // Header box
          impl.startReplaceableGroup(733328855)
          // The header box aligns children top-start, passes false as its second argument and uses
          // the bare empty modifier.
          val boxPolicy = Boxes.measurePolicy(Alignments.TOP_START, false, impl)
          impl.startReplaceableGroup(-1323940314)
          val boxHash = impl.compoundKeyHash
          val boxLocals = impl.currentLocalMap()
          val boxContent = Layouts.materializerOf(modifier)
          if (!hasApplier) {
            Composables.invalidApplier()
          }
          impl.startReusableNode()
          if (impl.inserting) {
            impl.createNode(nodeConstructor)
          } else {
            impl.useNode()
          }
          Composables.update(impl, setMeasurePolicy, boxPolicy)
          Composables.update(impl, setLocals, boxLocals)
          if (impl.inserting || impl.rememberedValue() != boxHash) {
            ComposeHelpers.applyKeyHash(boxHash, impl, boxHash, setKeyHash)
          }
          ComposeHelpers.materialize(0, boxContent, SkippableUpdater(impl), impl, 2058660585)
          // Background is emitted before the logo, so in the box the logo is drawn above it.
          LoginComponents.headerBackground(impl, 6)
          LoginComponents.headerLogo(impl, 0)
          impl.endGroup(false)
          org.bouncycastle.jcajce.provider.digest.a_2.z(impl, true, false, false)
          LayoutParts.spacer(impl, org.bouncycastle.jcajce.provider.digest.a_2.F(columnScope, modifier, 1.0f))

          // Title and phone input
          val sidePadding = 24f
          val formModifier = androidx.compose.foundation.layout.a_2.o(modifier, sidePadding, 0.0f, sidePadding, 0.0f, 10)
          impl.startReplaceableGroup(-483455358)
          val formPolicy = Columns.measurePolicy(topArrangement, startAlignment, impl)
          impl.startReplaceableGroup(-1323940314)
          val formHash = impl.compoundKeyHash
          val formLocals = impl.currentLocalMap()
          val formContent = Layouts.materializerOf(formModifier)
          if (!hasApplier) {
            Composables.invalidApplier()
          }
          impl.startReusableNode()
          if (impl.inserting) {
            impl.createNode(nodeConstructor)
          } else {
            impl.useNode()
          }
          Composables.update(impl, setMeasurePolicy, formPolicy)
          Composables.update(impl, setLocals, formLocals)
          if (impl.inserting || impl.rememberedValue() != formHash) {
            ComposeHelpers.applyKeyHash(formHash, impl, formHash, setKeyHash)
          }
          ComposeHelpers.materialize(0, formContent, SkippableUpdater(impl), impl, 2058660585)
          // For kind 0 subject holds the translations; every visible string on this screen is
          // looked up by key through Strings.translate.
          val translations = subject as Translations
          LoginComponents.title(Strings.translate(translations, "log.in", impl), impl, 0)
          val rowModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 12f, 0.0f, 0.0f, 13)
          val centerVertically = Alignments.CENTER_VERTICALLY
          impl.startReplaceableGroup(693286680)
          // The row lays children out from the start and centers them vertically, so selector,
          // dial code and phone field share one vertical center.
          val rowPolicy = Rows.measurePolicy(Arrangements.START, centerVertically, impl)
          impl.startReplaceableGroup(-1323940314)
          val rowHash = impl.compoundKeyHash
          val rowLocals = impl.currentLocalMap()
          val rowContent = Layouts.materializerOf(rowModifier)
          if (!hasApplier) {
            Composables.invalidApplier()
          }
          impl.startReusableNode()
          if (impl.inserting) {
            impl.createNode(nodeConstructor)
          } else {
            impl.useNode()
          }
          Composables.update(impl, setMeasurePolicy, rowPolicy)
          Composables.update(impl, setLocals, rowLocals)
          if (impl.inserting || impl.rememberedValue() != rowHash) {
            ComposeHelpers.applyKeyHash(rowHash, impl, rowHash, setKeyHash)
          }
          ComposeHelpers.materialize(0, rowContent, SkippableUpdater(impl), impl, 2058660585)
          val countryAction = action as ScreenAction
          // Selector and dial code both receive countryAction; number goes to the selector only.
          LoginComponents.countrySelector(countryAction, number, impl, 0)
          // The stored dial code is shown with a leading plus, so a stored 44 is displayed as +44.
          LoginComponents.dialCode("+" + (text as String), countryAction, impl, 0)
          val placeholder = Strings.translate(translations, "phone.placeholder", impl)
          val onPhoneChange = listener as Function1<*, *>
          // payload supplies the current phone text and listener is passed as the field's change
          // callback, next to the translated placeholder.
          LoginComponents.phoneField(payload as String, onPhoneChange, placeholder, impl, 0)
          ComposeHelpers.endNodes(impl, false, true, false, false)
          ComposeHelpers.endNodes(impl, false, true, false, false)
          LayoutParts.spacer(impl, org.bouncycastle.jcajce.provider.digest.a_2.F(columnScope, modifier, 1.0f))

          // Continue button and registration link
          val actionsModifier = androidx.compose.foundation.layout.a_2.o(
            androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
            sidePadding,
            0.0f,
            sidePadding,
            0.0f,
            10
          )
          // Same node sequence as the form column above, built on its own padded modifier.
          impl.startReplaceableGroup(-483455358)
          val actionsPolicy = Columns.measurePolicy(topArrangement, startAlignment, impl)
          impl.startReplaceableGroup(-1323940314)
          val actionsHash = impl.compoundKeyHash
          val actionsLocals = impl.currentLocalMap()
          val actionsContent = Layouts.materializerOf(actionsModifier)
          if (!hasApplier) {
            Composables.invalidApplier()
          }
          impl.startReusableNode()
          if (impl.inserting) {
            impl.createNode(nodeConstructor)
          } else {
            impl.useNode()
          }
          Composables.update(impl, setMeasurePolicy, actionsPolicy)
          Composables.update(impl, setLocals, actionsLocals)
          if (impl.inserting || impl.rememberedValue() != actionsHash) {
            ComposeHelpers.applyKeyHash(actionsHash, impl, actionsHash, setKeyHash)
          }
          ComposeHelpers.materialize(0, actionsContent, SkippableUpdater(impl), impl, 2058660585)
          val continueText = Strings.translate(translations, "continue.button.text", impl)
          val onContinue = handler as ClickAction
          // flag and option are passed to continueButton in that order along with the translated
          // label and handler.
          LoginComponents.continueButton(continueText, flag, option, onContinue, impl, 0)
          val noAccount = Strings.translate(translations, "no.account", impl)
          val registration = Strings.translate(translations, "registration.title", impl)
          // target holds the registration action; both translated strings go to the prompt
          // together with it.
          LoginComponents.registrationPrompt(target as ScreenAction, noAccount, registration, impl, 0)
          ComposeHelpers.endNodes(impl, false, true, false, false)
          ComposeHelpers.endNodes(impl, false, true, false, false)
        }
        return Unit
      }
      1 -> {
        val composer = p1 as Composer
        // Same skip rule as the screen: masked flags equal to 2 and a skipping composer end the
        // group without emitting the cell.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).isSkipping()) {
          composer.skipToGroupEnd()
        } else {
          val otpState = subject as OtpScreenState
          val digitFlows = otpState.input.digitFlows
          val index = number
          // Each cell collects only the flow at its own index from the shared input, so its digit
          // state tracks that position alone.
          val digit = FlowStates.collectAsState(digitFlows[index], composer)
          val sized = androidx.compose.foundation.layout.d_2.g(EmptyModifier.INSTANCE, 56f)
          // The sized cell is marked as an SMS OTP autofill target; autofilled digits are routed
          // to the input's onAutofillDigit.
          val autofillTypes = listOf(AutofillType.SmsOtpCode)
          val input = otpState.input
          val autofillModifier = Autofills.autofill(sized, autofillTypes, input::onAutofillDigit, composer, 54)
          val impl = composer as ComposerImpl
          impl.startReplaceableGroup(568651227)
          // The focus callback is remembered and rebuilt only when index or the enabled flag
          // changed or nothing is stored yet (the EMPTY sentinel), so it keeps its identity across
          // other recompositions.
          val indexChanged = impl.changed(index)
          val enabled = flag
          val invalid = indexChanged or impl.changed(enabled)
          var focusCallback = impl.rememberedValue()
          if (invalid || focusCallback === ComposerSentinels.EMPTY) {
            val focusedIndex = listener as MutableIntState
            focusCallback = OtpFocusHandler(index, enabled, focusedIndex)
            impl.updateRememberedValue(focusCallback)
          }
          val onFocusChanged = focusCallback as Function1<Any?, Unit>
          // Closes the replaceable group opened around the remembered callback.
          impl.endGroup(false)
          val focusAware = androidx.compose.ui.focus.a_2.c(autofillModifier, onFocusChanged)
          val focusManager = target as FocusManager
          // The chain attaches an OtpKeyHandler built from index, focus manager, state and the
          // collected digit, then a test tag such as OTP-3 for index 3, then semantics with false
          // and OtpLambdas.SEMANTICS.
          val tagged = Semantics.semantics(
            TestTags.testTag(
              androidx.compose.ui.input.key.a_2.b(focusAware, OtpKeyHandler(index, focusManager, otpState, digit)),
              "OTP-" + index
            ),
            false,
            OtpLambdas.SEMANTICS
          )
          // Only the first cell takes the initial focus request
          val cellModifier = if (index == 0) androidx.compose.ui.focus.a_2.b(tagged, action as FocusRequester) else tagged
          // The collected digit is the shown value, while text carries the code string passed
          // alongside it.
          val value = digit.value as String
          val code = text as String
          // Fields are cast again for the call: handler is the keyboard handle and target the
          // focus manager, as set by the kind 1 constructor.
          OtpCells.cell(
            value,
            flag,
            handler as KeyboardHandle,
            subject as OtpScreenState,
            number,
            target as FocusManager,
            cellModifier,
            option,
            payload as OtpStyle,
            code,
            impl,
            266240
          )
        }
        return Unit
      }
      2 -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The changed flags come from the stored number with its lowest bit set rather than from
        // p2, so a stored 4 becomes 5 before updateChangedFlags.
        val changed = Composables.updateChangedFlags(number or 1)
        val onChange = listener as Function1<*, *>
        val firstCallback = action as ActionCallback
        val secondCallback = handler as ActionCallback
        // Arguments are forwarded in the order FormDialogs.show takes them: two flags, change
        // callback, four strings, two callbacks; subject and target carry the third and fourth
        // strings for this kind.
        FormDialogs.show(
          flag,
          option,
          onChange,
          text as String,
          payload as String,
          subject as String,
          target as String,
          firstCallback,
          secondCallback,
          composer,
          changed
        )
        return Unit
      }
      3 -> {
        val scope = p1 as LazyLayoutScope
        // p2 is unboxed to its packed value; every size query below reads from it.
        val containerConstraints = (p2 as Constraints).value
        val listState = subject as ListState
        val lookaheadOccurred: Boolean
        // lookaheadOccurred is true when the state has seen a lookahead pass or this pass is one;
        // it later picks which scroll delta applies and is passed to the animator.
        if (!listState.hasLookaheadPass && !scope.measureScope.isLookingAhead()) {
          lookaheadOccurred = false
        } else {
          lookaheadOccurred = true
        }
        val horizontal = Orientation.Horizontal
        val vertical = Orientation.Vertical
        val isVertical = flag
        // The container constraints are checked against the main axis before any padding math.
        ScrollChecks.checkScrollableContainerConstraints(containerConstraints, if (isVertical) vertical else horizontal)
        val contentPadding = handler as PaddingValues
        val startPadding: Int
        // In a vertical list the cross-axis padding is resolved as left and right for the current
        // layout direction.
        if (isVertical) {
          val left = contentPadding.calculateLeftPadding(scope.measureScope.layoutDirection)
          startPadding = scope.measureScope.roundToPx(left)
        } else {
          val start = androidx.compose.foundation.layout.a_2.e(contentPadding, scope.measureScope.layoutDirection)
          startPadding = scope.measureScope.roundToPx(start)
        }
        // Holds the end padding first, then the padding before the content
        var leadingPadding: Int
        if (isVertical) {
          val right = contentPadding.calculateRightPadding(scope.measureScope.layoutDirection)
          leadingPadding = scope.measureScope.roundToPx(right)
        } else {
          val end = androidx.compose.foundation.layout.a_2.d(contentPadding, scope.measureScope.layoutDirection)
          leadingPadding = scope.measureScope.roundToPx(end)
        }
        val top = contentPadding.calculateTopPadding()
        val topPadding = scope.measureScope.roundToPx(top)
        val bottom = contentPadding.calculateBottomPadding()
        val measureScope = scope.measureScope
        val bottomPadding = measureScope.roundToPx(bottom)
        // Example: top 8, bottom 16, left 4 and right 4 at density 1 give verticalPadding 24 and
        // horizontalPadding 8; a vertical list then has a main-axis total of 24.
        val verticalPadding = topPadding + bottomPadding
        val horizontalPadding = startPadding + leadingPadding
        val totalMainAxisPadding = if (isVertical) verticalPadding else horizontalPadding
        val reverseLayout = option
        // leadingPadding becomes the padding before the first item: top for a normal vertical
        // list, bottom for a reversed one, startPadding for a normal horizontal one; a reversed
        // horizontal list keeps the end value stored above. With the example, a normal vertical
        // list gets 8 before.
        if (isVertical && !reverseLayout) {
          leadingPadding = topPadding
        } else if (isVertical && reverseLayout) {
          leadingPadding = bottomPadding
        } else if (!isVertical && !reverseLayout) {
          leadingPadding = startPadding
        }
        // afterContentPadding is what remains of the main-axis total, 24 - 8 = 16 in the example.
        val afterContentPadding = totalMainAxisPadding - leadingPadding
        // Items are measured in the container constraints shrunk by both paddings, so a max height
        // of 600 leaves 576.
        val contentConstraints = ConstraintsOps.offset(-horizontalPadding, -verticalPadding, containerConstraints)
        // The scope is stored on the state before any item is measured.
        listState.layoutScope = scope
        // action is invoked on every pass, so the item provider is read fresh for each
        // measurement.
        val itemProvider = (action as Function0<*>).invoke() as ListItemProvider
        val itemScope = itemProvider.itemScope
        val maxWidth = Constraints.maxWidth(contentConstraints)
        val maxHeight = Constraints.maxHeight(contentConstraints)
        // The content area's max width and height are written to the item scope's int states
        // before any item is measured.
        itemScope.maxWidthState.setIntValue(maxWidth)
        itemScope.maxHeightState.setIntValue(maxHeight)
        val horizontalArrangement = text as HorizontalArrangement?
        val verticalArrangement = target as VerticalArrangement?
        val spacing: Float
        if (isVertical) {
          // Only the main-axis arrangement must be present; require throws
          // IllegalArgumentException when it is null, while the other arrangement may stay null.
          require(verticalArrangement != null) { "null verticalArrangement when isVertical == true" }
          spacing = verticalArrangement.spacing()
        } else {
          require(horizontalArrangement != null) { "null horizontalAlignment when isVertical == false" }
          spacing = horizontalArrangement.spacing()
        }
        val spaceBetweenItems = measureScope.roundToPx(spacing)
        // The item count is taken as the number of intervals in the provider's interval content.
        val itemsCount = itemProvider.intervalContent.intervals().size
        val mainAxisAvailableSize: Int
        if (isVertical) {
          // The available main-axis size can be negative when padding exceeds the max size: a max
          // height of 20 with 24 of padding gives -4.
          mainAxisAvailableSize = Constraints.maxHeight(containerConstraints) - verticalPadding
        } else {
          mainAxisAvailableSize = Constraints.maxWidth(containerConstraints) - horizontalPadding
        }
        // Only a reversed list with no room shifts its visual origin: with topPadding 8 and
        // available -4 a vertical list starts at y 4 instead of 8. Otherwise the origin is the
        // start and top padding.
        val visualItemOffset = if (reverseLayout && mainAxisAvailableSize <= 0) {
          IntOffsets.pack(
            if (!isVertical) startPadding + mainAxisAvailableSize else startPadding,
            if (isVertical) topPadding + mainAxisAvailableSize else topPadding
          )
        } else {
          IntOffsets.pack(startPadding, topPadding)
        }
        val reverseForItems = option
        val stateForItems = subject as ListState
        val isVerticalForItems = flag
        val horizontalAlignment = payload as HorizontalAlignment?
        val verticalAlignment = listener as VerticalAlignment?
        val intrinsicScope: IntrinsicScope = measureScope
        val measuredItemProvider = MeasuredItemProvider(
          contentConstraints,
          isVerticalForItems,
          itemProvider,
          scope,
          itemsCount,
          spaceBetweenItems,
          horizontalAlignment,
          verticalAlignment,
          reverseForItems,
          leadingPadding,
          afterContentPadding,
          visualItemOffset,
          stateForItems
        )
        // The child constraints chosen by the measured item provider are stored on the state as
        // premeasure constraints.
        listState.premeasureConstraints = measuredItemProvider.childConstraints

        // Read the stored position without recording snapshot reads
        val snapshot = Snapshots.createTransparentSnapshot(Snapshots.CURRENT.get() as Snapshot?, null, false)
        var firstOffset = 0
        var firstIndex = 0
        try {
          val previous = snapshot.makeCurrent()
          try {
            // The stored index is checked against the last known key; if findIndexByKey returns a
            // different index, the scroll position's index state and nearest range are updated
            // inside this snapshot.
            val storedIndex = listState.firstVisibleIndex()
            val scrollPosition = listState.scrollPosition
            firstIndex = KeyIndexLookup.findIndexByKey(storedIndex, scrollPosition.lastKnownKey, itemProvider)
            if (storedIndex != firstIndex) {
              (scrollPosition.indexState as MutableIntState).setIntValue(firstIndex)
              (scrollPosition.nearestRange as NearestRange).update(storedIndex)
            }
            firstOffset = listState.firstVisibleOffset()
          } finally {
            // The previous snapshot is restored before the transparent one is disposed; both steps
            // sit in finally blocks, so a throw in between does not leave the transparent snapshot
            // current.
            Snapshot.restoreCurrent(previous)
          }
        } finally {
          snapshot.dispose()
        }
        // Pinned indices come from the state's pinned items and beyond-bounds info; they are added
        // to the extra items further down.
        val pinnedIndices = PinnedIndices.calculate(itemProvider, listState.pinnedItems, listState.beyondBoundsInfo)
        // In the approach pass that follows a lookahead, the delta recorded between passes is
        // used; any other pass uses the pending scrollToBeConsumed.
        val scrollDelta = if (!intrinsicScope.isLookingAhead() && lookaheadOccurred) {
          (listState.deltaBetweenPasses.state.value as Number).toFloat()
        } else {
          listState.scrollToBeConsumed
        }
        val isLookingAhead = intrinsicScope.isLookingAhead()
        val lastResult = listState.lastMeasureResult
        val coroutineScope = listState.coroutineScope
        // A null coroutine scope on the state fails this pass with IllegalArgumentException.
        require(coroutineScope != null) { "coroutineScope should be not null" }
        val layout = LayoutCallback(scope, containerConstraints, horizontalPadding, verticalPadding, 0)
        // Both paddings around the content must be non-negative before measuring starts.
        require(leadingPadding >= 0) { "invalid beforeContentPadding" }
        require(afterContentPadding >= 0) { "invalid afterContentPadding" }
        val emptyItems = emptyList<MeasuredItem>()
        val itemAnimator = listState.itemAnimator
        val verticalLayout = flag
        val result: ListMeasureResult
        // With no items the animator gets an empty frame, the layout takes the content's min size
        // with an empty placement, and the result reports no first item, no consumed scroll and a
        // viewport from -leadingPadding to available plus after padding.
        if (itemsCount <= 0) {
          val minWidth = Constraints.minWidth(contentConstraints)
          val minHeight = Constraints.minHeight(contentConstraints)
          itemAnimator.onMeasured(
            0,
            minWidth,
            minHeight,
            ArrayList<MeasuredItem>(),
            measuredItemProvider,
            verticalLayout,
            isLookingAhead,
            lookaheadOccurred,
            coroutineScope
          )
          val measureResult = layout.invoke(minWidth, minHeight, EmptyPlacement.INSTANCE) as MeasureResult
          val orientation = if (verticalLayout) vertical else horizontal
          result = ListMeasureResult(
            null,
            0,
            false,
            0.0f,
            measureResult,
            0.0f,
            false,
            emptyItems,
            -leadingPadding,
            mainAxisAvailableSize + afterContentPadding,
            0,
            orientation,
            afterContentPadding,
            spaceBetweenItems
          )
        } else {
          // A stored index past the end is clamped: index 12 after the list shrank to 10 items
          // becomes 9 with offset 0.
          if (firstIndex >= itemsCount) {
            firstIndex = itemsCount - 1
            firstOffset = 0
          }
          // Example: stored offset 10 and a delta of 30 give -20 for the first item; at index 0
          // the delta is cut by 20 to 10 and the offset pinned at 0, as nothing lies before it.
          var scrollDeltaPx = scrollDelta.roundToInt()
          var currentFirstItemScrollOffset = firstOffset - scrollDeltaPx
          if (firstIndex == 0 && currentFirstItemScrollOffset < 0) {
            scrollDeltaPx += currentFirstItemScrollOffset
            currentFirstItemScrollOffset = 0
          }
          val visibleItems = ArrayDeque<MeasuredItem>()
          val minOffset = -leadingPadding
          // Negative spacing moves the start edge back by its amount: leading padding 8 and
          // spacing -4 give startOffset -12.
          val startOffset = minOffset + (if (spaceBetweenItems < 0) spaceBetweenItems else 0)
          var offset = currentFirstItemScrollOffset + startOffset
          var maxCrossAxis = 0
          // Compose items before the first one while there is room above it
          while (offset < 0 && firstIndex > 0) {
            // Example: offset -20 at index 3 measures item 2, and a size with spacing of 50 brings
            // offset to 30, which ends the loop.
            firstIndex--
            val previousItem = measuredItemProvider.getAndMeasure(firstIndex)
            visibleItems.add(0, previousItem)
            maxCrossAxis = Math.max(maxCrossAxis, previousItem.crossAxisSize)
            offset += previousItem.mainAxisSizeWithSpacings
          }
          // If index 0 is reached with offset still below startOffset, the leftover is taken off
          // the delta: offset -5 with startOffset 0 cuts scrollDeltaPx by 5.
          if (offset < startOffset) {
            scrollDeltaPx += offset
            offset = startOffset
          }
          var firstItemScrollOffset = offset - startOffset
          // maxOffset is the viewport end including after-content padding; maxMainAxis clamps it
          // at 0 for the fill loops.
          val maxOffset = mainAxisAvailableSize + afterContentPadding
          val maxMainAxis: Int
          if (maxOffset < 0) {
            maxMainAxis = 0
          } else {
            maxMainAxis = maxOffset
          }
          var currentMainAxisOffset = -firstItemScrollOffset
          var index = firstIndex
          var position = 0
          var remeasureNeeded = false
          // Items prepended by the backward pass are walked again: any starting at or past
          // maxMainAxis is dropped and remeasureNeeded set, while index advances past each kept
          // one.
          while (position < visibleItems.size) {
            if (currentMainAxisOffset >= maxMainAxis) {
              visibleItems.removeAt(position)
              remeasureNeeded = true
              continue
            }
            index++
            currentMainAxisOffset += visibleItems[position].mainAxisSizeWithSpacings
            position++
          }
          // The forward fill measures next items while the running end is short of maxMainAxis,
          // still at or before 0, or nothing is kept yet, and stops when items run out.
          while (index < itemsCount &&
            (currentMainAxisOffset < maxMainAxis || currentMainAxisOffset <= 0 || visibleItems.isEmpty())
          ) {
            val measured = measuredItemProvider.getAndMeasure(index)
            val size = measured.mainAxisSizeWithSpacings
            currentMainAxisOffset += size
            // An item ending at or before startOffset is fully scrolled off: its size comes off
            // the offset and firstIndex moves past it. The last item is never dropped, so with at
            // least one item visibleItems is never empty here.
            if (currentMainAxisOffset <= startOffset && index != itemsCount - 1) {
              firstItemScrollOffset -= size
              firstIndex = index + 1
              remeasureNeeded = true
            } else {
              maxCrossAxis = Math.max(maxCrossAxis, measured.crossAxisSize)
              visibleItems.addLast(measured)
            }
            index++
          }
          val consumedScrollPx: Int
          if (currentMainAxisOffset < mainAxisAvailableSize) {
            // Not enough items to fill the viewport: scroll back and compose earlier items
            val toScrollBack = mainAxisAvailableSize - currentMainAxisOffset
            // Example: available 500 and content ending at 400 give toScrollBack 100; an offset of
            // 30 becomes -70, and items of 60 are prepended until it reaches leadingPadding, -70
            // to -10 to 50.
            firstItemScrollOffset -= toScrollBack
            currentMainAxisOffset += toScrollBack
            while (firstItemScrollOffset < leadingPadding && firstIndex > 0) {
              firstIndex--
              val before = measuredItemProvider.getAndMeasure(firstIndex)
              visibleItems.add(0, before)
              maxCrossAxis = Math.max(maxCrossAxis, before.crossAxisSize)
              firstItemScrollOffset += before.mainAxisSizeWithSpacings
            }
            // consumed adds the scroll-back to the delta; if index 0 is reached with the offset
            // still negative, that shortfall is taken off both consumed and the content end, and
            // the offset becomes 0.
            var consumed = toScrollBack + scrollDeltaPx
            if (firstItemScrollOffset < 0) {
              consumed += firstItemScrollOffset
              currentMainAxisOffset += firstItemScrollOffset
              firstItemScrollOffset = 0
            }
            consumedScrollPx = consumed
          } else {
            consumedScrollPx = scrollDeltaPx
          }
          val roundedDelta = scrollDelta.roundToInt()
          val consumedScroll: Float
          // Whole-pixel consumption is used only if it has the same sign as the rounded delta and
          // is not larger in size: delta 12.4 with 12 consumed gives 12, leaving 0.4, while delta
          // 3.2 with 50 consumed after a scroll-back keeps 3.2.
          if ((if (roundedDelta < 0) -1 else if (roundedDelta > 0) 1 else 0) ==
            (if (consumedScrollPx < 0) -1 else if (consumedScrollPx > 0) 1 else 0) &&
            Math.abs(scrollDelta.roundToInt()) >= Math.abs(consumedScrollPx)
          ) {
            consumedScroll = consumedScrollPx.toFloat()
          } else {
            consumedScroll = scrollDelta
          }
          val remainingScroll = scrollDelta - consumedScroll
          // Only a lookahead pass that consumed more than asked, with nothing left over, reports a
          // scroll-back amount: 50 consumed, 3 asked and 0 remaining give 47.
          val scrollBackAmount =
            if (isLookingAhead && consumedScrollPx > scrollDeltaPx && remainingScroll <= 0.0f) {
              consumedScrollPx - scrollDeltaPx + remainingScroll
            } else {
              0.0f
            }
          require(firstItemScrollOffset >= 0) { "negative currentFirstItemScrollOffset" }
          var itemsOffset = -firstItemScrollOffset
          var firstItem = visibleItems.first()
          // With leading padding or negative spacing, the reported first item moves to the first
          // one larger than what is left of the offset: offset 70 and items of 50 report the
          // second item at offset 20, while itemsOffset still places from -70.
          if (leadingPadding > 0 || spaceBetweenItems < 0) {
            val count = visibleItems.size
            var i = 0
            while (i < count) {
              val size = visibleItems[i].mainAxisSizeWithSpacings
              if (firstItemScrollOffset == 0 || size > firstItemScrollOffset || i == visibleItems.lastIndex) {
                break
              }
              firstItemScrollOffset -= size
              i++
              firstItem = visibleItems[i]
            }
          }

          // Items kept composed before the visible ones
          val beyondBoundsCount = number
          // Example: firstIndex 5 and number 2 keep items 4 and 3 composed before the visible
          // range, measured nearest first; firstIndex 1 keeps only item 0.
          val extraStart = Math.max(0, firstIndex - beyondBoundsCount)
          var beforeIndex = firstIndex - 1
          var extraBefore: MutableList<MeasuredItem>?
          if (extraStart <= beforeIndex) {
            extraBefore = null
            while (true) {
              if (extraBefore == null) {
                extraBefore = ArrayList()
              }
              extraBefore.add(measuredItemProvider.getAndMeasure(beforeIndex))
              if (beforeIndex == extraStart) {
                break
              }
              beforeIndex--
            }
          } else {
            extraBefore = null
          }
          // Pinned indices are walked from the last down; only those before extraStart are added
          // here, the rest are visible, in the range above, or handled after the visible range.
          var pinnedPosition = pinnedIndices.size - 1
          if (pinnedPosition >= 0) {
            while (true) {
              val nextPosition = pinnedPosition - 1
              val pinned = (pinnedIndices[pinnedPosition] as Number).toInt()
              if (pinned < extraStart) {
                if (extraBefore == null) {
                  extraBefore = ArrayList()
                }
                extraBefore.add(measuredItemProvider.getAndMeasure(pinned))
              }
              if (nextPosition < 0) {
                break
              }
              pinnedPosition = nextPosition
            }
          }
          val beforeItems: List<MeasuredItem> = extraBefore ?: emptyItems
          val beforeCount = beforeItems.size
          // Extra items also widen the cross-axis size used for the layout.
          for (i in 0 until beforeCount) {
            maxCrossAxis = Math.max(maxCrossAxis, beforeItems[i].crossAxisSize)
          }

          // Items kept composed after the visible ones
          val lastWithBeyond = visibleItems.last().index + beyondBoundsCount
          val lastIndex = itemsCount - 1
          var endIndex = Math.min(lastWithBeyond, lastIndex)
          var afterIndex = visibleItems.last().index + 1
          var extraAfter: MutableList<MeasuredItem>?
          if (afterIndex <= endIndex) {
            extraAfter = null
            while (true) {
              if (extraAfter == null) {
                extraAfter = ArrayList()
              }
              extraAfter.add(measuredItemProvider.getAndMeasure(afterIndex))
              if (afterIndex == endIndex) {
                break
              }
              afterIndex++
            }
          } else {
            extraAfter = null
          }
          // In a lookahead pass with a previous result, items that pass showed past endIndex are
          // measured too, from the first such item up to the previous last item, skipping any
          // already in extraAfter.
          if (isLookingAhead && lastResult != null) {
            val lastVisible = lastResult.visibleItemsInfo
            if (!lastVisible.isEmpty()) {
              var i = lastVisible.size - 1
              var firstBeyond: MeasuredItem?
              while (true) {
                if (-1 >= i) {
                  firstBeyond = null
                  break
                }
                if ((lastVisible[i] as MeasuredItem).index > endIndex &&
                  (i == 0 || (lastVisible[i - 1] as MeasuredItem).index <= endIndex)
                ) {
                  firstBeyond = lastVisible[i] as MeasuredItem
                  break
                }
                i--
              }
              val lastApproachItem = lastVisible.last() as MeasuredItem
              if (firstBeyond != null) {
                val until = Math.min(lastApproachItem.index, lastIndex)
                var itemIndex = firstBeyond.index
                if (itemIndex <= until) {
                  while (true) {
                    var found: MeasuredItem?
                    if (extraAfter != null) {
                      val size = extraAfter.size
                      var j = 0
                      while (true) {
                        val candidate: MeasuredItem?
                        if (j < size) {
                          candidate = extraAfter[j]
                          if (candidate.index != itemIndex) {
                            j++
                            continue
                          }
                        } else {
                          candidate = null
                        }
                        found = candidate
                        break
                      }
                    } else {
                      found = null
                    }
                    if (found == null) {
                      if (extraAfter == null) {
                        extraAfter = ArrayList()
                      }
                      extraAfter.add(measuredItemProvider.getAndMeasure(itemIndex))
                    }
                    if (itemIndex == until) {
                      break
                    }
                    itemIndex++
                  }
                }
              }
              val lastItemOffset = lastApproachItem.offset
              // mainAxisUsed is the room the previous last item left before the previous viewport
              // end, less the scroll consumed now: end 600, offset 450, size 100 and 20 consumed
              // leave 30, so items after it are added until their sizes cover 30, reusing ones
              // already measured.
              val mainAxisUsed = lastResult.viewportEndOffset - lastItemOffset - lastApproachItem.size - consumedScroll
              if (mainAxisUsed > 0.0f) {
                var itemIndex = lastApproachItem.index + 1
                var step: Int
                var filled = 0
                while (itemIndex < itemsCount && filled < mainAxisUsed) {
                  var existing: MeasuredItem?
                  if (itemIndex <= endIndex) {
                    val count = visibleItems.size
                    var j = 0
                    while (true) {
                      val candidate: MeasuredItem?
                      if (j < count) {
                        candidate = visibleItems[j]
                        if (candidate.index != itemIndex) {
                          j++
                          continue
                        }
                      } else {
                        candidate = null
                      }
                      existing = candidate
                      break
                    }
                  } else if (extraAfter != null) {
                    val count = extraAfter.size
                    var j = 0
                    var candidate: MeasuredItem?
                    while (true) {
                      if (j >= count) {
                        candidate = null
                        break
                      }
                      candidate = extraAfter[j]
                      if (candidate.index == itemIndex) {
                        break
                      }
                      j++
                    }
                    existing = candidate
                  } else {
                    existing = null
                  }
                  if (existing != null) {
                    itemIndex++
                    step = existing.mainAxisSizeWithSpacings
                  } else {
                    if (extraAfter == null) {
                      extraAfter = ArrayList()
                    }
                    extraAfter.add(measuredItemProvider.getAndMeasure(itemIndex))
                    itemIndex++
                    step = extraAfter.last().mainAxisSizeWithSpacings
                  }
                  filled += step
                }
              }
            }
          }
          // endIndex moves to the last extra item when the lookahead step went past it, so pinned
          // items up to there are not added a second time.
          if (extraAfter != null && extraAfter.last().index > endIndex) {
            endIndex = extraAfter.last().index
          }
          val pinnedCount = pinnedIndices.size
          // Pinned items past endIndex are appended after all other extra items.
          for (i in 0 until pinnedCount) {
            val pinned = (pinnedIndices[i] as Number).toInt()
            if (pinned > endIndex) {
              if (extraAfter == null) {
                extraAfter = ArrayList()
              }
              extraAfter.add(measuredItemProvider.getAndMeasure(pinned))
            }
          }
          val afterItems: List<MeasuredItem> = extraAfter ?: emptyItems
          val afterCount = afterItems.size
          for (i in 0 until afterCount) {
            maxCrossAxis = Math.max(maxCrossAxis, afterItems[i].crossAxisSize)
          }
          // onlyVisible holds when the padding loop kept the first item and no extras exist; then
          // the reported list needs no filtering.
          val onlyVisible = firstItem == visibleItems.first() && beforeItems.isEmpty() && afterItems.isEmpty()
          val widthCandidate: Int
          if (verticalLayout) {
            widthCandidate = maxCrossAxis
          } else {
            widthCandidate = currentMainAxisOffset
          }
          // A vertical list takes the widest cross size as width and the content end as height,
          // each clamped to the content constraints; a horizontal list swaps the two.
          val layoutWidth = ConstraintsOps.constrainWidth(widthCandidate, contentConstraints)
          val layoutHeight = ConstraintsOps.constrainHeight(
            if (verticalLayout) currentMainAxisOffset else maxCrossAxis,
            contentConstraints
          )
          val mainAxisLayoutSize: Int
          if (verticalLayout) {
            mainAxisLayoutSize = layoutHeight
          } else {
            mainAxisLayoutSize = layoutWidth
          }
          // fillsLess is true when content ends before both the layout size and the available
          // size; items are then arranged instead of stacked from the scroll offset, and that
          // offset must be 0 or check throws.
          val fillsLess = currentMainAxisOffset < Math.min(mainAxisLayoutSize, mainAxisAvailableSize)
          check(!(fillsLess && itemsOffset != 0)) { "non-zero itemsScrollOffset" }
          val visibleCount = visibleItems.size
          val withBefore = beforeItems.size + visibleCount
          val total = afterItems.size + withBefore
          var positioned = ArrayList<MeasuredItem>(total)
          if (fillsLess) {
            // Content is smaller than the viewport: place items with the arrangement
            require(beforeItems.isEmpty() && afterItems.isEmpty()) { "no extra items" }
            val count = visibleItems.size
            // Sizes are read in visual order, back to front for a reversed list, so the
            // arrangement sees items as they will appear.
            val sizes = IntArray(count) { i -> visibleItems[if (!reverseLayout) i else count - i - 1].size }
            val offsets = IntArray(count) { 0 }
            if (verticalLayout) {
              require(verticalArrangement != null) { "null verticalArrangement when isVertical == true" }
              verticalArrangement.arrange(scope, mainAxisLayoutSize, sizes, offsets)
            } else {
              require(horizontalArrangement != null) { "null horizontalArrangement when isVertical == false" }
              // The horizontal arrangement always receives Ltr here.
              horizontalArrangement.arrange(scope, mainAxisLayoutSize, sizes, LayoutDirection.Ltr, offsets)
            }
            val order: IntProgression = if (!reverseLayout) {
              0..count - 1
            } else {
              (0..count - 1).reversed()
            }
            for (i in order) {
              var itemOffset = offsets[i]
              val item = visibleItems[if (!reverseLayout) i else count - i - 1]
              // A reversed list mirrors each arranged offset: layout size 300, offset 0 and size
              // 100 place the item at 200.
              if (reverseLayout) {
                itemOffset = mainAxisLayoutSize - itemOffset - item.size
              }
              item.position(itemOffset, layoutWidth, layoutHeight)
              positioned.add(item)
            }
          } else {
            // Before items are placed walking back from itemsOffset, each ending where the
            // previous one starts; visible and after items then stack forward from the same
            // offset.
            val beforeSize = beforeItems.size
            var beforeOffset = itemsOffset
            for (i in 0 until beforeSize) {
              val item = beforeItems[i]
              beforeOffset -= item.mainAxisSizeWithSpacings
              item.position(beforeOffset, layoutWidth, layoutHeight)
              positioned.add(item)
            }
            val count = visibleItems.size
            for (i in 0 until count) {
              val item = visibleItems[i]
              item.position(itemsOffset, layoutWidth, layoutHeight)
              positioned.add(item)
              itemsOffset += item.mainAxisSizeWithSpacings
            }
            val afterSize = afterItems.size
            for (i in 0 until afterSize) {
              val item = afterItems[i]
              item.position(itemsOffset, layoutWidth, layoutHeight)
              positioned.add(item)
              itemsOffset += item.mainAxisSizeWithSpacings
            }
          }
          // The animator receives the consumed scroll as an int, the final size and every
          // positioned item, extras included.
          itemAnimator.onMeasured(
            consumedScroll.toInt(),
            layoutWidth,
            layoutHeight,
            positioned,
            measuredItemProvider,
            verticalLayout,
            isLookingAhead,
            lookaheadOccurred,
            coroutineScope
          )
          // More content lies ahead when some items were never reached or the measured content
          // runs past the viewport.
          val canScrollForward = index < itemsCount || currentMainAxisOffset > mainAxisAvailableSize
          val invalidator = listState.placementInvalidator
          // The placement receives the full positioned list with extras; only the list reported in
          // the result is filtered afterwards.
          val measureResult = layout.invoke(
            layoutWidth,
            layoutHeight,
            ItemsPlacement(positioned, null, isLookingAhead, invalidator)
          ) as MeasureResult
          if (!onlyVisible) {
            // Report only the items inside the visible range
            val filtered = ArrayList<MeasuredItem>(positioned.size)
            val count = positioned.size
            for (i in 0 until count) {
              val item = positioned[i]
              if (item.index >= visibleItems.first().index) {
                val lastVisibleIndex = visibleItems.last().index
                if (item.index <= lastVisibleIndex) {
                  filtered.add(item)
                }
              }
            }
            positioned = filtered
          }
          val orientation = if (verticalLayout) vertical else horizontal
          result = ListMeasureResult(
            firstItem,
            firstItemScrollOffset,
            canScrollForward,
            consumedScroll,
            measureResult,
            scrollBackAmount,
            remeasureNeeded,
            positioned,
            minOffset,
            maxOffset,
            itemsCount,
            orientation,
            afterContentPadding,
            spaceBetweenItems
          )
        }
        // The result is applied to the state with this pass's lookahead flag and also returned to
        // the lazy layout.
        listState.applyMeasureResult(result, intrinsicScope.isLookingAhead(), false)
        return result
      }
      else -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Same flag rule as kind 2: the stored number with its lowest bit set.
        val changed = Composables.updateChangedFlags(number or 1)
        val secondHandler = handler as Function1<*, *>
        val thirdHandler = target as Function1<*, *>
        // For this kind text holds the modifier and payload the list state; arguments follow the
        // order ItemLists.list takes.
        ItemLists.list(
          subject as ListModel,
          flag,
          option,
          action as Function0<*>,
          listener as Function1<*, *>,
          secondHandler,
          thirdHandler,
          text as Modifier,
          payload as ListState,
          composer,
          changed
        )
        return Unit
      }
    }
  }

  constructor(
    translations: Translations,
    countryAction: ScreenAction,
    number: Int,
    dialCode: String,
    phone: String,
    onPhoneChange: Function1<*, *>,
    flag: Boolean,
    option: Boolean,
    onContinue: ClickAction,
    onRegister: ScreenAction
  ) : super(2) {
    // Kind 0 builds the login screen: number goes to the country selector, text is the dial code
    // without its plus, payload the current phone text.
    kind = 0
    subject = translations
    action = countryAction
    this.number = number
    text = dialCode
    payload = phone
    listener = onPhoneChange
    this.flag = flag
    this.option = option
    handler = onContinue
    target = onRegister
  }

  constructor(
    model: ListModel,
    flag: Boolean,
    option: Boolean,
    onAction: Function0<*>,
    firstHandler: Function1<*, *>,
    secondHandler: Function1<*, *>,
    thirdHandler: Function1<*, *>,
    modifier: Modifier,
    listState: ListState,
    changed: Int
  ) : super(2) {
    // Kind 4 stores the caller's changed flags in number; invoke sets the lowest bit before
    // forwarding them.
    kind = 4
    subject = model
    this.flag = flag
    this.option = option
    action = onAction
    listener = firstHandler
    handler = secondHandler
    target = thirdHandler
    text = modifier
    payload = listState
    number = changed
  }

  constructor(
    listState: ListState,
    isVertical: Boolean,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    itemProviderProperty: PropertyGetter,
    verticalArrangement: VerticalArrangement?,
    horizontalArrangement: HorizontalArrangement?,
    beyondBoundsItemCount: Int,
    horizontalAlignment: HorizontalAlignment?,
    verticalAlignment: VerticalAlignment?
  ) : super(2) {
    // Kind 3 is the measure pass; number is how many items stay composed beyond each edge of the
    // visible range.
    kind = 3
    subject = listState
    flag = isVertical
    handler = contentPadding
    option = reverseLayout
    action = itemProviderProperty
    target = verticalArrangement
    text = horizontalArrangement
    number = beyondBoundsItemCount
    payload = horizontalAlignment
    listener = verticalAlignment
  }

  constructor(
    flag: Boolean,
    option: Boolean,
    onChange: Function1<*, *>,
    firstText: String,
    secondText: String,
    thirdText: String,
    fourthText: String,
    firstCallback: ActionCallback,
    secondCallback: ActionCallback,
    changed: Int
  ) : super(2) {
    // Kind 2 wraps the dialog; the four strings are spread over text, payload, subject and target,
    // in that order.
    kind = 2
    this.flag = flag
    this.option = option
    listener = onChange
    text = firstText
    payload = secondText
    subject = thirdText
    target = fourthText
    action = firstCallback
    handler = secondCallback
    number = changed
  }
}
