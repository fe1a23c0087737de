/*
 * Runs one of 29 numbered bodies, or a fallback for any other caseId, each time the two-argument
 * invoke is called. The body is picked by caseId, and each body casts first, second and captured
 * to the types it expects. The bodies fall into a few kinds. Some are composable content that can
 * skip itself, and one emits a pricing row node by hand. Others record snapshot changes into a
 * recomposer, a channel or a lock-free queue, and some validate form fields. The rest handle
 * drag-reorder, map markers and dismiss thresholds. The lambda holds no state beyond captured, so
 * every effect lands on the captured object or on the arguments.
 */
package app.dispatch

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.address.AddressActivityLambda
import app.address.AddressViewModel
import app.animation.ExitTransitionImpl
import app.animation.VisibilityPhase
import app.callbacks.CallbackLambda
import app.cardwidget.CardWidgetViewModel
import app.cardwidget.MultilineStateCollector
import app.cardwidget.NumberStateCollector
import app.channels.EventChannel
import app.collections.IndexedArraySet
import app.common.ComposeGroups
import app.common.PaymentBrand
import app.components.BackHandlers
import app.components.SheetStates
import app.crash.CrashReporter
import app.events.EventStore
import app.events.ToggleChanged
import app.fieldentry.FieldEntry
import app.fields.BlankFieldState
import app.fields.FormattedLabel
import app.fields.IncompleteFieldState
import app.fields.InvalidFieldState
import app.fields.LengthRule
import app.fields.PartialFieldState
import app.fields.ResolvableText
import app.fields.ValidFieldState
import app.font.Weight
import app.forms.CardNumberSpec
import app.forms.ToggleFieldSpec
import app.geometry.PackedOffset
import app.graphics.StandardColors
import app.i18n.Translations
import app.images.ImagePainters
import app.invoice.ui.RideHistoryDetailsViewModel
import app.lambdas.ComposableLambdas
import app.layout.Arrangements
import app.layout.RowPolicies
import app.localization.Localizer
import app.markers.MapOverlay
import app.markers.MarkerIcon
import app.measure.Materializers
import app.messages.MessageSink
import app.messages.TextMessage
import app.navhost.NavControllers
import app.navigation.NavigationController
import app.navigation.NavigationTarget
import app.node.NodeSetters
import app.outlines.ComposeOutlines
import app.paging.AccessHint
import app.paging.HintRules
import app.paging.HintSlot
import app.paging.LoadDirection
import app.pointer.PointerChange
import app.pricing.PricingSheetState
import app.pricing.PricingSuccessState
import app.reorder.PinnedScrollLambda
import app.reorder.ReorderDragState
import app.resources.ComposedModifiers
import app.resources.PainterResources
import app.resources.StringResources
import app.ride.RideViewModel2
import app.runtime.RecomposeDriver
import app.runtime.RecomposerPhase
import app.runtime.RuntimeHelpers
import app.runtime.ScopeHolder
import app.runtime.UpdaterScope
import app.scopes.ScopeImpl
import app.shared.Diagnostics
import app.sheetlambdas.SheetLambda
import app.snapshots.StateChangeObserver
import app.snapshots.TrackedState
import app.tormevan.theme.Palette
import app.theme.ThemeLambda
import app.themes.PaymentTheme
import app.ui.Alignments
import app.ui.BoxAlignment
import app.ui.ComposedElement
import app.ui.compose.DismissDirection
import app.ui.compose.DismissValue
import app.ride.ui.IconComposables
import app.ui.compose.SimpleSnackbarMessage
import app.ui.compose.SwipeToDismissDefaults
import app.ui.compose.Texts
import app.ui.compose.ThresholdConfig
import app.unit.Direction
import app.unit.PackedPosition
import app.unit.PackedSize
import app.widgets.ImageComposables
import app.widgets.NavigationHosts
import app.widgets.TextComposables
import app.widgets.TextUnits
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import io.sentry.internal.debugmeta.HandlerHolder
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import tormevan.rider.data.payment.AddPaymentMethod
import tormevan.rider.data.payment.InputField
import tormevan.rider.data.vehicle.Vehicle

// Two-argument lambda whose body is chosen by caseId; captured is the value that body closes over.
class SwitchingLambda(
    @JvmField val caseId: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (caseId) {
            0 -> {
                // The drag amount arrives as a packed offset, and its raw packed value is passed
                // straight to onDrag without being unpacked here.
                val dragAmount = (second as PackedOffset).packed
                (captured as DragTarget).onDrag(dragAmount)
                return Unit
            }

            1 -> {
                val composer = first as Composer
                // In composable bodies, `second` carries the change bits. When those bits masked
                // with 0xb equal 2 and the composer reports skipping, nothing changed, so the
                // group is skipped. Otherwise the text is emitted. The long trailing integer
                // arguments to Texts.text must stay in step with the parameters that are actually
                // passed.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text((captured as InputField).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit
            }

            2 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text((captured as SimpleSnackbarMessage).message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit
            }

            3 -> {
                // The two dismiss states are folded into the direction whose threshold applies.
                // For example, Default to DismissedToStart gives EndToStart, and DismissedToEnd
                // back to Default gives StartToEnd. When both states are Default, or for any pair
                // not listed, the direction is null. The captured function then turns that
                // direction, possibly null, into a ThresholdConfig.
                val from = first as DismissValue
                val to = second as DismissValue
                SwipeToDismissDefaults.offsetKey
                val direction: DismissDirection? = when {
                    from == to && from == DismissValue.Default -> null
                    from == to && from == DismissValue.DismissedToEnd -> DismissDirection.StartToEnd
                    from == to && from == DismissValue.DismissedToStart -> DismissDirection.EndToStart
                    from == DismissValue.Default && to == DismissValue.DismissedToEnd -> DismissDirection.StartToEnd
                    from == DismissValue.Default && to == DismissValue.DismissedToStart -> DismissDirection.EndToStart
                    from == DismissValue.DismissedToEnd && to == DismissValue.Default -> DismissDirection.StartToEnd
                    from == DismissValue.DismissedToStart && to == DismissValue.Default -> DismissDirection.EndToStart
                    else -> null
                }
                // The captured function's result is cast to ThresholdConfig, so a function
                // returning any other type fails here.
                return (captured as Function1<DismissDirection?, Any?>).invoke(direction) as ThresholdConfig
            }

            4 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                throw NullPointerException()
            }

            5 -> {
                val changed = first as Set<*>
                // The invalidations are recorded under the recomposer's stateLock, and only while
                // its phase is at least Idle. Below Idle the set is ignored and no continuation is
                // produced.
                val recomposer = captured as RecomposeDriver
                val continuation = synchronized(recomposer.stateLock) {
                    if ((recomposer.phaseFlow.value as RecomposerPhase) >= RecomposerPhase.Idle) {
                        // Both loops apply the same filter: a value is added unless it is a
                        // TrackedState whose isReadIn(1) is false. The IndexedArraySet branch
                        // walks its backing array only up to count, so slots past count are never
                        // read.
                        if (changed is IndexedArraySet<*>) {
                            val values = changed.values
                            val count = changed.count
                            for (index in 0 until count) {
                                val value = values[index]
                                if (value !is TrackedState || value.isReadIn(1)) {
                                    recomposer.snapshotInvalidations.add(value)
                                }
                            }
                        } else {
                            for (value in changed) {
                                if (value is TrackedState && !value.isReadIn(1)) {
                                    continue
                                }
                                recomposer.snapshotInvalidations.add(value)
                            }
                        }
                        // deriveStateLocked runs while the lock is still held and may return a
                        // continuation. The continuation is resumed below, after the synchronized
                        // block has exited, so the resume call is made without holding stateLock.
                        recomposer.deriveStateLocked()
                    } else {
                        null
                    }
                }
                continuation?.resume(Unit)
                return Unit
            }

            6 -> {
                val changed = first as Set<*>
                // The whole set is offered at once, and only if at least one element is either not
                // a TrackedState or reports isReadIn(4). A set made only of TrackedStates failing
                // that check is dropped.
                if (changed.any { it !is TrackedState || it.isReadIn(4) }) {
                    (captured as EventChannel).offer(changed)
                }
                return Unit
            }

            7 -> {
                val marker = first as MapOverlay
                val vehicle = second as Vehicle
                val mapState = (captured as RideViewModel2).mapState
                // The `+` result is assigned back to vehicleMarkers, so the property is replaced
                // rather than changed in place.
                mapState.vehicleMarkers = mapState.vehicleMarkers + Pair(marker, vehicle)
                return Unit
            }

            8 -> {
                val icon = first as MarkerIcon
                val overlay = captured as MapOverlay?
                if (overlay != null && overlay.getMap() != null) {
                    overlay.setIcon(icon)
                    overlay.setVisible(true)
                }
                return Unit
            }

            9 -> {
                val composer = first as Composer
                if ((0xb and (second as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val sheetState = captured as PricingSheetState
                    if (sheetState is PricingSuccessState) {
                        // The label takes the first non-null of three values:
                        // subscriptionSubAccountId, then decreasedPrice, then increasedPrice. For
                        // example, with no subscription id, a decreasedPrice and an
                        // increasedPrice, the decrease wins. If all three are null, no row is
                        // emitted at all.
                        var label = sheetState.subscriptionSubAccountId
                        val increasedPrice = sheetState.increasedPrice
                        val decreasedPrice = sheetState.decreasedPrice
                        if (label == null) {
                            label = if (decreasedPrice == null) increasedPrice else decreasedPrice
                        }
                        if (label != null) {
                            val rowModifier = Modifier.fillMaxWidth(1.0f)
                                .padding(start = 24.dp, top = 5.dp, end = 24.dp, bottom = 5.dp)
                            val verticalAlignment = Alignments.centerVertically
                            val arrangement = Arrangements.center
                            // The row is built node by node. Its replaceable groups, the reusable
                            // node and endNodeGroups must stay balanced, because adding an early
                            // return between them would leave groups open in the composer.
                            composer.startReplaceableGroup(693286680)
                            val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, verticalAlignment, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val compositeKeyHash = composer.compoundKeyHash
                            val localMap = composer.currentCompositionLocalMap
                            val nodeFactory = NodeSetters.nodeFactory
                            val content = Materializers.modifierMaterializerOf(rowModifier)
                            if (composer.applier !is Applier<*>) {
                                RuntimeHelpers.invalidApplier()
                            }
                            composer.startReusableNode()
                            // A new node is created when the composer is inserting. Otherwise the
                            // existing node is reused and only its setters are updated below.
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            RuntimeHelpers.update(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                            RuntimeHelpers.update(composer, NodeSetters.setLocalMap, localMap)
                            val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                            // The composite key hash is written when the node is new, or when the
                            // remembered value differs from the current hash. This avoids
                            // rewriting the same value on every recomposition.
                            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                                ComposeOutlines.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                            }
                            ComposeOutlines.invokeContent(0, content, UpdaterScope(composer), composer, 2058660585)
                            val subscriptionText = sheetState.subscriptionSubAccountId
                            // The color follows the same priority as the label, and only a
                            // decrease without a subscription id gets Palette.positive. Every
                            // other case, including an increase, uses StandardColors.base.
                            val textColor = if (subscriptionText != null) {
                                StandardColors.base
                            } else if (decreasedPrice != null) {
                                Palette.positive
                            } else if (increasedPrice != null) {
                                StandardColors.base
                            } else {
                                StandardColors.base
                            }
                            var iconRes: Int? = null
                            // An icon is chosen only when there is no subscription id, one
                            // resource for a decrease and another for an increase. If neither is
                            // set, iconRes stays null.
                            if (subscriptionText == null) {
                                if (decreasedPrice != null) {
                                    iconRes = 2131231195
                                } else if (increasedPrice != null) {
                                    iconRes = 2131231169
                                }
                            }
                            // The optional icon sits inside its own replaceable group, which is
                            // opened and closed whether or not the icon is drawn, so the groups
                            // around it keep the same shape.
                            composer.startReplaceableGroup(-507776208)
                            if (iconRes != null) {
                                IconComposables.icon(PainterResources.painter(composer, iconRes), null, null, textColor, composer, 56, 4)
                            }
                            composer.endReplaceableGroup()
                            TextComposables.text(label, Modifier.padding(start = 4.dp), textColor, TextUnits.sp(14), null, Weight.medium, null, 0L, null, null, TextUnits.sp(19), 0, false, 1, null, null, composer, 199728, 3078, 56272)
                            ComposeOutlines.endNodeGroups(composer, false, true, false, false)
                        }
                    }
                }
                return Unit
            }

            10 -> {
                val checked = first as Boolean
                val value = second as String
                val identifier = (captured as ToggleFieldSpec).identifier
                val entry = FieldEntry(value, checked)
                // The result is a one-element list that pairs the spec's identifier with an entry
                // holding the text value and the checked flag.
                return listOf(Pair(identifier, entry))
            }

            11 -> {
                val brand = first as PaymentBrand
                val number = second as String
                var hasMaxLength = true
                // A maxLength of -1 means the brand has no fixed length, which clears
                // hasMaxLength.
                val maxLength = brand.maxLength()
                if (brand.maxLength() == -1) {
                    hasMaxLength = false
                }
                // An empty number is reported as blank before any brand check.
                if (number.isEmpty()) {
                    return BlankFieldState
                }
                // For an Unknown brand, any length other than maxLength is partial and an exact
                // match is valid. If that brand's maxLength is -1, every non-empty number is
                // partial, because no length equals -1.
                if (brand == PaymentBrand.Unknown) {
                    if (number.length != maxLength) {
                        return PartialFieldState
                    }
                } else {
                    // For a known brand with maxLength 16, a 15-digit number is incomplete, a
                    // 17-digit number is invalid and a 16-digit number falls through to valid. All
                    // three error states use the same message resource.
                    if (hasMaxLength && number.length < maxLength) {
                        return IncompleteFieldState(2132018173)
                    }
                    if (hasMaxLength && number.length > maxLength) {
                        return InvalidFieldState(2132018173)
                    }
                    // Once the two checks above have run, this line only catches a known brand
                    // without a fixed length, which is always reported invalid.
                    if (!hasMaxLength || number.length != maxLength) {
                        return InvalidFieldState(2132018173)
                    }
                }
                return ValidFieldState
            }

            12 -> {
                val changed = first as Set<*>
                // pendingChanges is updated with compare-and-set, retrying until no other thread
                // has changed it in between.
                while (true) {
                    val observer = captured as StateChangeObserver
                    val pendingChanges = observer.pendingChanges
                    val old = pendingChanges.get()
                    // The pending value grows in stages. Null becomes the incoming set itself, a
                    // single Set becomes a two-element list, and a List gets the new set appended.
                    val new: Collection<*> = when (old) {
                        null -> changed
                        is Set<*> -> listOf(old, changed)
                        is List<*> -> (old as Collection<*>) + listOf(changed)
                        else -> RuntimeHelpers.reportError("Unexpected notification")
                    }
                    // Only the thread whose swap succeeds calls drainChanges. When drainChanges
                    // returns true, the observer's onChangedExecutor is handed a CallbackLambda
                    // with case 14 and the observer.
                    if (pendingChanges.compareAndSet(old, new)) {
                        if (StateChangeObserver.drainChanges(observer)) {
                            observer.onChangedExecutor.invoke(CallbackLambda(14, observer))
                        }
                        return Unit
                    }
                }
            }

            13 -> {
                // This case is one step of a fold over modifier elements. Plain elements are
                // chained unchanged. A ComposedElement's factory is first invoked with the empty
                // Modifier, the captured composer and 0, then materialized with that composer, and
                // its result is chained.
                val accumulated = first as Modifier
                var element: Modifier = second as Modifier.Element
                if (element is ComposedElement) {
                    val factory = element.factory as Function3<Modifier, Composer, Int, Modifier>
                    val composer = captured as Composer
                    element = ComposedModifiers.materialize(composer, factory.invoke(Modifier, composer, 0))
                }
                return accumulated.then(element)
            }

            14 -> {
                ((captured as HandlerHolder).target as MessageSink)
                    .show(TextMessage("No web browser found, install or enable it."))
                return Unit
            }

            15 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The painter is remembered from the payment method's icon URL. The image is
                    // padded 16dp at the end and sized 27dp.
                    ImageComposables.image(ImagePainters.remember((captured as AddPaymentMethod).iconUrl, composer), null, Modifier.padding(end = 16.dp).size(27.dp), null, null, 0.0f, null, composer, 432, 120)
                }
                return Unit
            }

            16 -> {
                val composer = first as Composer
                val formatArgs = (captured as FormattedLabel).formatArgs
                var text: String? = null
                // When formatArgs is null, the text is never formatted and the result is an empty
                // string.
                if (formatArgs != null) {
                    val values = formatArgs.values as Array<Any?>
                    text = StringResources.format(2132018098, *values, composer = composer)
                }
                return text ?: ""
            }

            17 -> {
                val composer = first as Composer
                val resolvable = captured as ResolvableText
                val args = resolvable.args
                val resId = resolvable.resId
                var text: String? = null
                // With args, the resource is formatted with them. Without args, the plain string
                // for the same resId is returned.
                if (args != null) {
                    text = StringResources.format(resId, *args, composer = composer)
                }
                return text ?: StringResources.string(composer, resId)
            }

            18 -> {
                val value = first as String
                val minLength = second as Int?
                return if (value.length < (minLength ?: 0) && !(captured as LengthRule).acceptsShort) false else true
            }

            19 -> {
                val prepend = first as HintSlot
                val append = second as HintSlot
                val hint = captured as AccessHint
                // The two slots are checked independently, each against its own direction. The
                // hint can therefore replace the prepend hint, the append hint, both or neither,
                // and each replaced slot also emits the hint on its updates.
                if (HintRules.shouldPrioritizeOver(hint, prepend.hint, LoadDirection.PREPEND)) {
                    prepend.hint = hint
                    prepend.updates.tryEmit(hint)
                }
                if (HintRules.shouldPrioritizeOver(hint, append.hint, LoadDirection.APPEND)) {
                    append.hint = hint
                    append.updates.tryEmit(hint)
                }
                return Unit
            }

            20 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The placeholder text is looked up by key from the captured translations and
                    // drawn with weight 500.
                    Texts.text(Localizer.text(captured as Translations, "add.comment.placeholder", composer), null, 0L, 0L, null, Weight(500), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                }
                return Unit
            }

            21 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // On first composition, startRemembered returns Composer.Empty, so a scope
                    // holder is created and remembered. Later compositions reuse the remembered
                    // holder, which keeps the same coroutine scope across recompositions.
                    val remembered = ComposeGroups.startRemembered(composer, 773894976, -492369756)
                    val scopeHolder = if (remembered === Composer.Empty) {
                        ComposeGroups.rememberScopeHolder(RuntimeHelpers.createCompositionScope(composer), composer)
                    } else {
                        remembered
                    }
                    // Both endReplaceableGroup calls close groups opened before this point, and
                    // removing either would unbalance the composer's groups.
                    composer.endReplaceableGroup()
                    val coroutineScope = (scopeHolder as ScopeHolder).scope
                    composer.endReplaceableGroup()
                    val navController = NavControllers.rememberController(arrayOf<NavigationTarget>(), composer)
                    val activity = captured as AddressElementActivity
                    // The remembered nav controller is assigned to the view model's navigator on
                    // every composition of this body. onDismiss is also reassigned each time,
                    // closing over the current scope, sheet state and activity.
                    AddressElementActivity.viewModelOf(activity).navigator.navController = navController
                    val sheetState = SheetStates.rememberSheetState(null, composer, 3)
                    BackHandlers.backHandler(false, AddressActivityLambda(activity, 0), composer, 0, 1)
                    val viewModel = activity.viewModelLazy.value as AddressViewModel
                    val onDismiss = SheetLambda(coroutineScope as ScopeImpl, sheetState, activity, 3)
                    viewModel.navigator.onDismiss = onDismiss
                    PaymentTheme.theme(null, null, null, ComposableLambdas.create(composer, 1044576262, ThemeLambda(sheetState, activity, navController, 11)), composer, 3072)
                }
                return Unit
            }

            22 -> {
                val current = first as VisibilityPhase
                val target = second as VisibilityPhase
                val postExit = VisibilityPhase.PostExit
                // This returns true only when both the current and target phases are PostExit and
                // the exit data's hold flag is false.
                return if (current != postExit || target != postExit || (captured as ExitTransitionImpl).data.hold) false else true
            }

            23 -> {
                val owner = first as LifecycleOwner
                val state = (second as CardWidgetViewModel).state
                // The collector runs in the owner's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed. It pushes the view model's state into the captured
                // multiline widget.
                owner.lifecycleScope.launch(block = MultilineStateCollector(owner, state, null, captured as CardMultilineWidget))
                return Unit
            }

            24 -> {
                val owner = first as LifecycleOwner
                val state = (second as CardWidgetViewModel).state
                // This works like the multiline case, but the state is collected into the captured
                // card number field.
                owner.lifecycleScope.launch(block = NumberStateCollector(owner, state, null, captured as CardNumberEditText))
                return Unit
            }

            25 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The host is built around the captured navigation controller, with the same
                    // skip rule as the other composable bodies.
                    NavigationHosts.host(null, captured as NavigationController, composer, 64)
                }
                return Unit
            }

            26 -> {
                val error = first as Exception
                // The error is logged and recorded with the crash reporter before the user is told
                // to install a PDF viewer.
                Diagnostics.log()
                CrashReporter.getInstance().recordException(error)
                (captured as RideHistoryDetailsViewModel).messages.show(TextMessage("Install a PDF viewer application."))
                return Unit
            }

            27 -> {
                val change = first as PointerChange
                val dragAmount = (second as PackedOffset).packed
                // The change is consumed first. The vertical component of the drag is then added
                // to the accumulated dragDistance, and the horizontal part is ignored.
                change.consume()
                val state = captured as ReorderDragState
                val previous = state.dragDistance.floatValue
                val updated = PackedOffset.y(dragAmount) + previous
                val dragDistance = state.dragDistance
                dragDistance.floatValue = updated
                val draggedItem = state.draggedItem()
                if (draggedItem != null) {
                    // The dragged item's current bounds are its layout offset plus the drag
                    // offset. For example, offset 200, size 100 and drag offset 60 give a start of
                    // 260, an end of 360 and a center of 310.
                    val itemStart = state.dragOffset() + draggedItem.offset
                    val itemEnd = draggedItem.size + itemStart
                    val itemCenter = (itemEnd - itemStart) / 2.0f + itemStart
                    val listState = state.listState
                    val draggedIndex = draggedItem.index
                    // first visible item, other than the dragged one, that covers the dragged item's center
                    val target = listState.layoutInfo().visibleItems.firstOrNull { item ->
                        val center = itemCenter.toInt()
                        item.offset <= center && center <= item.size + item.offset && draggedIndex != item.index
                    }
                    if (target != null) {
                        val firstVisibleIndex = listState.firstVisibleIndex()
                        val targetIndex = target.index
                        // When either the target or the dragged item is the first visible item,
                        // the move goes through PinnedScrollLambda with the index to keep pinned.
                        // In every other case, onMove is called directly. In both cases,
                        // draggingIndex then follows the target index.
                        val pinnedIndex: Int? = if (targetIndex == firstVisibleIndex) {
                            draggedIndex
                        } else if (draggedIndex == listState.firstVisibleIndex()) {
                            targetIndex
                        } else {
                            null
                        }
                        if (pinnedIndex != null) {
                            state.scope.launch(block = PinnedScrollLambda(state, pinnedIndex, draggedItem, target, null))
                        } else {
                            state.onMove.invoke(draggedIndex, targetIndex)
                        }
                        state.draggingIndex.value = targetIndex
                    } else {
                        // When no item lies under the center, the method measures how far the item
                        // extends past the viewport in the drag direction. A positive drag yields
                        // the amount beyond viewportEndOffset, never negative, and a negative drag
                        // yields the amount before viewportStartOffset, never positive. For
                        // example, an itemEnd of 1050 with a viewport end of 1000 gives 50.
                        val overscroll = if (dragDistance.floatValue > 0.0f) {
                            (itemEnd - listState.layoutInfo().viewportEndOffset).coerceAtLeast(0.0f)
                        } else if (dragDistance.floatValue < 0.0f) {
                            (itemStart - listState.layoutInfo().viewportStartOffset).coerceAtMost(0.0f)
                        } else {
                            0.0f
                        }
                        // A scroll request is sent only when the item actually extends past the
                        // viewport. A drag distance of zero never produces one.
                        if (overscroll != 0.0f) {
                            state.scrollChannel.offer(overscroll)
                        }
                    }
                }
                return Unit
            }

            28 -> {
                val size = (first as PackedSize).packed
                val direction = second as Direction
                // The packed size and the layout direction go to the captured alignment along with
                // 0L, and the packed result is wrapped as a position.
                val position = (captured as BoxAlignment).align(0L, size, direction)
                return PackedPosition(position)
            }

            else -> {
                // Any caseId not listed above, including negative ones, lands here and dispatches
                // a ToggleChanged event to the captured store.
                val name = first as String
                val enabled = second as Boolean
                val event = ToggleChanged(name, enabled)
                (captured as EventStore).dispatch(event)
                return Unit
            }
        }
    }
}
