/*
 * Composes the body of five screens from one set of up to six untyped captures, and kind chooses
 * the body. Kind 0 renders PaymentFormContent inside a modifier sized from an input session's
 * limits. Kind 1 shows a fleet list with a join button. Kind 2 shows one animated content slot of
 * a transition. Kind 3 shows the themed main content, and any other value shows a paged ride
 * history. Each body casts the fields it reads to its own types, so a field's meaning depends on
 * kind, and a mismatched capture fails with a ClassCastException. Every body first checks the
 * changed flags. The fleet and history bodies emit their layout nodes directly on the
 * ComposerImpl.
 */
package app.ui.compose

import app.animation.ContentTransform
import app.animation.ExitTransition
import app.animation.MutableIntHolder
import app.animation.TransitionScope
import app.appearance.Appearance
import app.camera.compose.VisibilityAnimation
import app.density.Density
import app.dimens.Dimens
import app.dispatch.AnimatedItemContent
import app.dispatch.BoundCallback
import app.dispatch.ContentPlacedLambda
import app.dispatch.RideHistoryListContent
import app.dispatch.SelectFleetCallback
import app.dispatch.SizeTransformLambda
import app.fleet.SelectionMarkLambda
import app.flow.ItemFlow
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import stripe.link.PaymentUtils
import app.host.HostState
import app.keys.ContentKeyLambda
import androidx.compose.runtime.internal.ComposableLambda
import app.lambda.ComposableLambdas
import app.layout.BoxMeasurePolicy
import app.layout.CircularProgressModifiers
import app.layout.ColumnScope
import app.ride.ui.ComposeWidgets
import app.layout.LayoutSupport
import app.layout.RowMeasurePolicy
import app.layout.WindowInsetsHolder
import app.lazy.LazyListState
import app.lazy.LazyLists
import app.lazy.LazyStates
import app.lifecycle.ui.ButtonsKt
import app.main.MainViewModel
import app.measure.ComposableLambdaFactory
import app.navigation.NavController
import app.node.ComposeNodeConstants
import app.paging.PagingCollectors
import app.pagingdata.ItemSnapshotList
import app.platform.CompositionLocals
import app.ride.ui.ActionButtons
import app.ride.ui.EventCollector
import app.ride.ui.ListRow
import app.ride.ui.ScrollKt
import app.runtime.Applier
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.ComposerImpl
import app.runtime.ComposerKt
import app.runtime.CompositionLocalEntry
import app.runtime.IconConfig
import app.runtime.State
import app.screens.MainContentLambda
import app.scroll.ScrollState
import app.snapshot.StateMap
import app.strings.StringProvider
import app.theme.ThemeSettings
import app.theme.ThemeWrapper
import app.ui.compose2.ComposeActionRow
import app.transition.PaymentFormScope
import app.transition.Transition
import app.ui.AlignmentCompanion
import app.ui.EmptyModifier
import app.ui.Modifier
import kotlin.jvm.internal.Lambda
import tormevan.rider.data.user.Fleet

/**
 * Composable content lambdas of several screens; [kind] selects which one runs.
 */
class FleetScreenLambda(
    val field1: Any?,
    val field2: Any?,
    val field3: Any?,
    val field4: Any?,
    val field5: Any?,
    val field6: Any?,
    val kind: Int,
) : Lambda<Any?>(2), BinaryFunction {

    /**
     * Builds a kind 3 instance, with the arguments stored out of parameter order: viewModel goes
     * to field1, extraState to field2, config to field3, host to field4, navController to field5
     * and contentState to field6. This is the layout that themedContent reads back.
     */
    constructor(
        viewModel: MainViewModel,
        config: IconConfig,
        host: HostState,
        navController: NavController,
        contentState: IconConfig,
        extraState: IconConfig,
    ) : this(viewModel, extraState, config, host, navController, contentState, 3)

    /**
     * p1 must be the Composer and p2 the changed flags as a boxed Number, otherwise the casts
     * throw. Every body returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> dropdownContent(p1 as Composer, (p2 as Number).toInt())
            1 -> fleetMenu(p1 as Composer, (p2 as Number).toInt())
            2 -> animatedContent(p1 as Composer, (p2 as Number).toInt())
            3 -> themedContent(p1 as Composer, (p2 as Number).toInt())
            else -> rideHistory(p1 as Composer, (p2 as Number).toInt())
        }
    }

    private fun dropdownContent(composer: Composer, changed: Int): Unit {
        // (changed and 0xb) == 2 holds when bit 1 is set and bits 0 and 3 are clear, for example
        // for 2 or 6 but not for 3 or 10. Only then, and only if the composer reports that it is
        // skipping, is the body replaced by skipToGroupEnd. Every body below opens with the same
        // check.
        if (changed and 0xb == 2) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        // field4 supplies the size limits and the density. The maximum height and the width arrive
        // as ints and go through density.toDp before they shape the modifier built on field5.
        val paddingValues = field4 as InputSessionHandle
        val maxHeight = paddingValues.maxHeight.intValue()
        val density = paddingValues.density
        val heightLimit = density.toDp(maxHeight)
        val finalModifier = androidx.compose.foundation.layout.d_2.t(
            androidx.compose.foundation.layout.d_2.i(field5 as Modifier, 0.0f, heightLimit, 1),
            density.toDp(paddingValues.width.intValue())
        )
        // The other captures pass straight through: field1 as the form scope, field2 as an
        // IconConfig, field3 as the scroll state and field6 as the inner content.
        PaymentFormContent.render(
            field1 as PaymentFormScope,
            field2 as IconConfig,
            field3 as ScrollState,
            finalModifier,
            field6 as ComposableLambda,
            composer,
            48
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun fleetMenu(composer: Composer, changed: Int): Unit {
        if (changed and 0xb == 2) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        // Opens the outer column in this order: a replaceable group, the measure policy from
        // CircularProgressModifiers.top and AlignmentCompanion.start, and then a second group in
        // which the layout node itself is emitted.
        val h = composer as ComposerImpl
        // column node
        h.startReplaceableGroup(-483455358)
        val top = CircularProgressModifiers.top
        val start = AlignmentCompanion.start
        val columnPolicy = BoxMeasurePolicy.measurePolicy(top, start, h)
        h.startReplaceableGroup(-1323940314)
        val keyHash = h.compoundKeyHash
        val localMap = h.currentLocalMap()
        val nodeFactory = ComposeNodeConstants.constructor
        val materializer = ComposableLambdaFactory.materializerOf(EmptyModifier.INSTANCE)
        // The applier check runs once, and its result is reused for the nested box and list nodes
        // because they share this composer. A composer whose applier is not an Applier goes to
        // invalidApplier and then throws, so no node is created.
        val hasApplier = h.applier is Applier
        if (!hasApplier) {
            ComposerKt.invalidApplier()
            throw NullPointerException()
        }
        h.startReusableNode()
        // While inserting, a new node comes from the constructor factory. On recomposition the
        // existing node is reused, and the setNodeValue calls then update its measure policy and
        // local map.
        if (h.inserting) h.createNode(nodeFactory)
        else h.useNode()
        val setMeasurePolicy = ComposeNodeConstants.setMeasurePolicy
        ComposerKt.setNodeValue(h, setMeasurePolicy, columnPolicy)
        val setLocalMap = ComposeNodeConstants.setLocalMap
        ComposerKt.setNodeValue(h, setLocalMap, localMap)
        val setKeyHash = ComposeNodeConstants.setCompositeKeyHash
        // The composite key hash is written only for a new node or when the remembered value
        // differs from the current hash, so an unchanged node skips the update.
        if (h.inserting || h.rememberedValue() != keyHash) {
            PaymentUtils.updateCompositeKeyHash(keyHash, h, keyHash, setKeyHash)
        }
        // Starts the node's content with the materializer of its modifier. Everything composed up
        // to the matching ends becomes a child of this column.
        PaymentUtils.startContent(0, materializer, CompositionLocalEntry(h), h, 2058660585)
        val strs = field1 as StringProvider
        val str = ButtonsKt.localized(strs, "menu.fleet", h)

        // The top bar gets the localized menu.fleet title and field2 as its only callback.
        ComposeActionRow.topBar(
            null,
            str,
            null,
            field2 as NullaryFunction,
            false,
            null,
            h,
            0,
            53
        )

        h.startReplaceableGroup(-146691142)
        // field3 is an optional fleet list and field4 an optional Int selection. If either is
        // null, only the top bar is composed inside this group, and no box, list or button
        // appears.
        val fleets = field3 as List<*>?

        if (fleets != null) {
            val selectedFleet = field4 as Int?
            if (selectedFleet != null) {
                // box node
                h.startReplaceableGroup(733328855)
                val boxPolicy = RowMeasurePolicy.measurePolicy(
                    AlignmentCompanion.topStart,
                    false,
                    h
                )
                h.startReplaceableGroup(-1323940314)
                val boxKeyHash = h.compoundKeyHash
                val boxLocalMap = h.currentLocalMap()
                val boxMaterializer = ComposableLambdaFactory.materializerOf(EmptyModifier.INSTANCE)
                if (!hasApplier) {
                    ComposerKt.invalidApplier()
                    throw NullPointerException()
                }
                h.startReusableNode()
                if (h.inserting) h.createNode(nodeFactory)
                else h.useNode()
                ComposerKt.setNodeValue(h, setMeasurePolicy, boxPolicy)
                ComposerKt.setNodeValue(h, setLocalMap, boxLocalMap)
                if (h.inserting || h.rememberedValue() != boxKeyHash) {
                    PaymentUtils.updateCompositeKeyHash(boxKeyHash, h, boxKeyHash, setKeyHash)
                }
                PaymentUtils.startContent(0, boxMaterializer, CompositionLocalEntry(h), h, 2058660585)
                // The scroll state is remembered inside the box so it survives recomposition. The
                // same state drives the scrollable modifier of the inner column and the
                // canScrollForward indicator further down.
                val scrollState = ScrollKt.rememberScrollState(0, h, 1)
                val scrollModifier = ComposeWidgets.wrapModifier(
                    ScrollKt.scrollable(androidx.compose.foundation.layout.d_2.c, scrollState, false, 14)
                )
                // scrollable column node
                h.startReplaceableGroup(-483455358)
                val listPolicy = BoxMeasurePolicy.measurePolicy(top, start, h)
                h.startReplaceableGroup(-1323940314)
                val listKeyHash = h.compoundKeyHash
                val listLocalMap = h.currentLocalMap()
                val listMaterializer = ComposableLambdaFactory.materializerOf(scrollModifier)
                if (!hasApplier) {
                    ComposerKt.invalidApplier()
                    throw NullPointerException()
                }
                h.startReusableNode()
                if (h.inserting) h.createNode(nodeFactory)
                else h.useNode()
                ComposerKt.setNodeValue(h, setMeasurePolicy, listPolicy)
                ComposerKt.setNodeValue(h, setLocalMap, listLocalMap)
                if (h.inserting || h.rememberedValue() != listKeyHash) {
                    PaymentUtils.updateCompositeKeyHash(listKeyHash, h, listKeyHash, setKeyHash)
                }
                PaymentUtils.startContent(0, listMaterializer, CompositionLocalEntry(h), h, 2058660585)
                val columnScope = ColumnScope.INSTANCE
                // A spacer of 30.0f precedes the first fleet row.
                ComposeWidgets.spacer(
                    h,
                    androidx.compose.foundation.layout.d_2.g(EmptyModifier.INSTANCE, 30.0f)
                )

                // Fleet list
                h.startReplaceableGroup(1894499436)
                // Emits one row per fleet, and all rows sit in one replaceable group, so a longer
                // or shorter list only changes that group. Each row shows the fleet name and calls
                // field6 through a BoundCallback tied to that fleet. Its trailing content is a
                // SelectionMarkLambda that receives both that fleet and selectedFleet. The cast to
                // List<Fleet> is unchecked, so an element of another type fails only when
                // fleet.name reads it.
                for (fleet in fleets as List<Fleet>) {
                    val name = fleet.name
                    val onFleetClick = field6 as SelectFleetCallback
                    ListRow.render(
                        name,
                        0L,
                        BoundCallback(18, onFleetClick, fleet),
                        false,
                        false,
                        ComposableLambdas.create(h, 1936595207, SelectionMarkLambda(9, fleet, selectedFleet)),
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        null, h,
                        196608,
                        0,
                        4058
                    )
                }

                // Closes the row group before the spacer and button, which are outside the
                // repeated part.
                h.end(false)
                ComposeWidgets.spacer(
                    h,
                    org.bouncycastle.jcajce.provider.digest.a_2.F(columnScope, EmptyModifier.INSTANCE, 1.0f)
                )

                // A second spacer separates the rows from the join button, whose label is
                // localized from fleet.join.with.code.
                val joinStr = ButtonsKt.localized(strs, "fleet.join.with.code", h)
                val modifierFull = androidx.compose.foundation.layout.d_2.e(EmptyModifier.INSTANCE, 1.0f)
                val padding = 24.0f
                // Padding of 24 is given for the first three sides and Dimens.bottomPadding for
                // the last, applied on top of modifierFull.
                val modifierPadded = androidx.compose.foundation.layout.a_2.n(
                    modifierFull,
                    padding,
                    padding,
                    padding,
                    Dimens.bottomPadding
                )

                // The join button gets the padded modifier, the localized label and field5 as its
                // callback.
                ActionButtons.primary(
                    field5 as NullaryFunction,
                    modifierPadded,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    joinStr,
                    0.0f,
                    false,
                    false,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    false,
                    0L,
                    0,
                    h,
                    0,
                    0,
                    0,
                    2096636
                )

                PaymentUtils.endGroups(h, false, true, false, false)
                // The indicator sits in the box after the scrollable column has closed. Its
                // visibility follows scrollState.canScrollForward(), which is read on each
                // composition.
                VisibilityAnimation.show(
                    scrollState.canScrollForward(),
                    h,
                    0
                )

                // Together with endGroups above, these ends unwind the list column and box groups
                // in reverse order of their starts. Changing their number or order would leave the
                // composer's group stack unbalanced.
                h.end(false)
                h.end(true)
                h.end(false)
                h.end(false)
            }
        }

        // This runs on both paths, whether the fleet branch ran or not. It closes the groups
        // opened before the null checks, including the outer column.
        PaymentUtils.endGroups(h, false, false, true, false)
        h.end(false)
    }

    @Suppress("UNCHECKED_CAST")
    private fun animatedContent(composer: Composer, changed: Int): Unit {
        if (changed and 0xb == 2) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }

        val h = composer as ComposerImpl
        val empty = ComposerEmpty.value

        // Remembered content transform
        h.startReplaceableGroup(-492369756)
        // The ContentTransform is computed from transitionSpec(scope) on first composition and
        // then kept in the slot table. Later recompositions reuse the stored transform and never
        // call the spec again for it.
        var lastContent = h.rememberedValue()
        val transitionSpec = field3 as Function1<Any?, Any?>
        val scope = field4 as TransitionScope
        if (lastContent === empty) {
            lastContent = transitionSpec.invoke(scope) as ContentTransform
            h.updateRememberedValue(lastContent)
        }
        h.end(false)
        val transform = lastContent as ContentTransform

        val transition = field1 as Transition
        val target = transition.currentSegment().targetState()
        val key = field2
        // True when this content's key equals the target of the current segment. It is the key for
        // the exit value remembered below.
        val isVisible: Any? = target == key

        // Exit transition, recomputed when the target changes
        h.startReplaceableGroup(1157296644)
        // When isVisible flips, changed returns true and the exit is rebuilt. The target content
        // gets ExitTransition.NONE, and any other content gets the exit of a freshly invoked
        // transitionSpec. For example, when the target moves from this key to another, the stored
        // exit switches from NONE to the spec's exit.
        val force = h.changed(isVisible)
        var stateObj = h.rememberedValue()
        if (force || stateObj === empty) {
            stateObj = if (transition.currentSegment().targetState() == key) {
                ExitTransition.NONE
            } else {
                (transitionSpec.invoke(scope) as ContentTransform).exit
            }
            h.updateRememberedValue(stateObj)
        }
        h.end(false)
        val exit = stateObj as ExitTransition

        // Remembered marker of whether this content is the current state
        h.startReplaceableGroup(-492369756)
        var holder = h.rememberedValue()
        val currentState = transition.currentStateHolder
        // The holder is created once, initialised with whether key equals the current state, and
        // then attached to the modifier chain through then.
        if (holder === empty) {
            val matches = key == currentState.value
            val newHolder = MutableIntHolder()
            holder = newHolder
            newHolder.value = matches
            h.updateRememberedValue(holder)
        }
        h.end(false)

        val objectRef = holder as MutableIntHolder
        val enter = transform.enter
        val modifier2 = androidx.compose.ui.layout.a_2.b(EmptyModifier.INSTANCE, ContentPlacedLambda(15, transform))
        // The holder is refreshed on every pass, so the modifier chain carries the latest match
        // between key and the current state, not the match from first composition.
        objectRef.value = key == currentState.value
        val modifier3 = modifier2.then(objectRef)
        val contentKey = ContentKeyLambda(1, key)

        // Size transform, recomputed when the exit transition changes
        h.startReplaceableGroup(841088387)
        // The size transform lambda is rebuilt only when exit changes, so it always wraps the exit
        // currently in use.
        val exitChanged = h.changed(exit)
        var selectorBlock = h.rememberedValue()
        if (exitChanged || selectorBlock === empty) {
            selectorBlock = SizeTransformLambda(22, exit)
            h.updateRememberedValue(selectorBlock)
        }
        val sizeTransform = selectorBlock as BinaryFunction
        h.end(false)

        val content = field6 as ComposableLambda
        val stateMap = field5 as StateMap
        // The item content receives the scope, the key, the StateMap from field5 and the content
        // from field6.
        val itemContent = ComposableLambdas.create(h, -616195562, AnimatedItemContent(scope, key, stateMap, content, 3))

        androidx.compose.animation.a_2.a(
            transition,
            contentKey,
            modifier3,
            enter,
            exit,
            sizeTransform,
            itemContent,
            h,
            12582912
        )
    }

    private fun themedContent(composer: Composer, changed: Int): Unit {
        if (changed and 0xb == 2) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        val configState = field3 as State
        // field3's value must be a Pair whose first is an Appearance and whose second is a
        // ThemeSettings. The state value is read once for each component.
        val appearance = (configState.value as Pair<*, *>).first as Appearance
        val theme = (configState.value as Pair<*, *>).second as ThemeSettings
        val viewModel = field1 as MainViewModel
        val contentState = field6 as IconConfig
        val host = field4 as HostState
        val navController = field5 as NavController
        val extraState = field2 as IconConfig
        // MainContentLambda is built as kind 6 from the host, the navigation controller, both
        // IconConfig captures and the view model. It is composed inside the theme taken from the
        // pair.
        ThemeWrapper.provide(
            appearance,
            theme,
            ComposableLambdas.create(
                composer,
                -2005903680,
                MainContentLambda(host, navController, contentState, extraState, viewModel, 6)
            ),
            composer,
            384
        )
        // Collects the view model's events in this same composition, after the themed content.
        EventCollector.collect((field1 as MainViewModel).events, composer, 8)
    }

    private fun rideHistory(composer: Composer, changed: Int): Unit {
        if (changed and 0xb == 2) {
            val impl = composer as ComposerImpl
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }

        val h = composer as ComposerImpl
        val empty = ComposerEmpty.value
        // column node
        h.startReplaceableGroup(-483455358)
        val modifier = EmptyModifier.INSTANCE
        val columnPolicy = BoxMeasurePolicy.measurePolicy(
            CircularProgressModifiers.top,
            AlignmentCompanion.start,
            h
        )
        h.startReplaceableGroup(-1323940314)
        val keyHash = h.compoundKeyHash
        val localMap = h.currentLocalMap()
        val nodeFactory = ComposeNodeConstants.constructor
        val materializer = ComposableLambdaFactory.materializerOf(modifier)
        val hasApplier = h.applier is Applier
        if (!hasApplier) {
            ComposerKt.invalidApplier()
            throw NullPointerException()
        }
        h.startReusableNode()
        if (h.inserting) h.createNode(nodeFactory)
        else h.useNode()
        val setMeasurePolicy = ComposeNodeConstants.setMeasurePolicy
        ComposerKt.setNodeValue(h, setMeasurePolicy, columnPolicy)
        val setLocalMap = ComposeNodeConstants.setLocalMap
        ComposerKt.setNodeValue(h, setLocalMap, localMap)
        val setKeyHash = ComposeNodeConstants.setCompositeKeyHash
        if (h.inserting || h.rememberedValue() != keyHash) {
            PaymentUtils.updateCompositeKeyHash(keyHash, h, keyHash, setKeyHash)
        }
        PaymentUtils.startContent(0, materializer, CompositionLocalEntry(h), h, 2058660585)
        val strs = field1 as StringProvider
        ComposeActionRow.topBar(
            null,
            ButtonsKt.localized(strs, "menu.ride.history", h),
            null,
            field2 as NullaryFunction,
            false,
            null,
            h,
            0,
            53
        )
        // Collects the paging flow in field3. Its snapshot size decides below which list state is
        // used.
        val items = PagingCollectors.collect(field3 as ItemFlow, h)

        // Bottom inset in dp
        h.startReplaceableGroup(-523669939)
        val localDensity = CompositionLocals.localDensity
        val density = h.consume(localDensity) as Density
        h.startReplaceableGroup(1596175702)
        val viewMap = WindowInsetsHolder.viewMap
        val insetsHolder = LayoutSupport.currentInsets(h)
        h.end(false)
        val currentDensity = h.consume(localDensity) as Density
        // The bottom navigation inset is converted to dp with the density from localDensity. It
        // later sets the bottom content padding of the list.
        val bottomInset = density.toDp(insetsHolder.navigationInsets.currentValue().bottom)
        h.end(false)

        // A fresh list state while there are no items, else the remembered one
        h.startReplaceableGroup(1160006263)
        val listState: LazyListState
        // With zero items, a LazyListState(0, 0) is remembered, keyed on the items object, so a
        // new items value gives a new state. Once items exist, rememberListState supplies the
        // state. The two branches have different group keys, so moving from empty to filled does
        // not carry the first state across.
        if ((items.snapshotState.value as ItemSnapshotList).size() == 0) {
            h.startReplaceableGroup(1307133173)
            h.startReplaceableGroup(1307133828)
            val itemsChanged = h.changed(items)
            var stateValue = h.rememberedValue()
            if (itemsChanged || stateValue === empty) {
                stateValue = LazyListState(0, 0)
                h.updateRememberedValue(stateValue)
            }
            listState = stateValue as LazyListState
            h.end(false)
            h.end(false)
        } else {
            h.startReplaceableGroup(1307133971)
            listState = LazyStates.rememberListState(h)
            h.end(false)
        }
        h.end(false)

        // box node
        h.startReplaceableGroup(733328855)
        val boxPolicy = RowMeasurePolicy.measurePolicy(
            AlignmentCompanion.topStart,
            false,
            h
        )
        h.startReplaceableGroup(-1323940314)
        val boxKeyHash = h.compoundKeyHash
        val boxLocalMap = h.currentLocalMap()
        val boxMaterializer = ComposableLambdaFactory.materializerOf(modifier)
        if (!hasApplier) {
            ComposerKt.invalidApplier()
            throw NullPointerException()
        }
        h.startReusableNode()
        if (h.inserting) h.createNode(nodeFactory)
        else h.useNode()
        ComposerKt.setNodeValue(h, setMeasurePolicy, boxPolicy)
        ComposerKt.setNodeValue(h, setLocalMap, boxLocalMap)
        if (h.inserting || h.rememberedValue() != boxKeyHash) {
            PaymentUtils.updateCompositeKeyHash(boxKeyHash, h, boxKeyHash, setKeyHash)
        }
        PaymentUtils.startContent(0, boxMaterializer, CompositionLocalEntry(h), h, 2058660585)

        val spacing = 8.0f
        // The bottom content padding is the navigation inset plus spacing, so an inset of 24 gives
        // 32; 16.0f is passed as well. The list modifier is built from the same spacing of 8.
        val contentPadding = androidx.compose.foundation.layout.a_2.b(0.0f, 16.0f, 0.0f, bottomInset + spacing, 5)
        val listModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
        val emptyText = field6 as String
        val onItemClick = field4 as Function1<*, *>
        val onRetry = field5 as NullaryFunction
        // RideHistoryListContent receives the paged items, field4 as the item handler, the
        // strings, field5 as the retry handler and field6 as the empty-list text.
        LazyLists.column(
            listModifier,
            listState,
            contentPadding,
            false,
            null,
            null,
            null,
            false,
            RideHistoryListContent(items, onItemClick, strs, onRetry, emptyText, 9),
            h,
            6,
            248
        )
        // The indicator follows listState.canScrollForward(), so it tracks whichever list state
        // was chosen above.
        VisibilityAnimation.show(listState.canScrollForward(), h, 0)
        // These ends close the box and column groups in reverse order of their starts. They must
        // stay paired with those starts, or the composer's group stack is left unbalanced.
        h.end(false)
        h.end(true)
        PaymentUtils.endGroups(h, false, false, false, true)
        h.end(false)
        h.end(false)
    }
}
