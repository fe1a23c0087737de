@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tormevan.app.support

import accounts.AccountClient
import accounts.AccountConfig
import activity.ResultLauncher
import android.content.Context
import android.content.IntentFilter
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import callables.BiCallback
import chat.ChatSupport
import chat.ExternalChat
import com.stripe.android.view.CountryTextInputLayout
import composables.ComposableContent
import composition.FrameClock
import composition.StateHolder
import concurrency.Launcher
import contexts.ExecutionContext
import countries.CountryEntry
import dispatch.HandlerDispatcher
import drawing.DrawingDefaults
import effects.DisposeAction
import effects.ReleaseAction
import geometry.PackedOffset
import graphics.GenericOutline
import graphics.ShapeBrush
import graphics.ShapePath
import handlers.BoundAction
import helpers.OffsetPacking
import helpers.TutorialNavigation
import holders.RegistryHolder
import insets.InsetsHolder
import io.intercom.android.sdk.Intercom
import itemanimation.ItemAnimationJob
import itemanimation.ItemTracker
import keyed.KeyedMap
import kotlin.jvm.internal.Lambda
import launchers.ContextAction
import lazygrid.ItemAnimations
import lazygrid.LayoutResult
import lazygrid.MeasuredItem
import lazylist.ListItem
import navigation.RouteNavigator
import navigation.RouteOptions
import nodes.LayoutDrawScope
import pickers.PickerController
import placement.PlaceableItem
import placement.PlacementContext
import platform.ChoreographerQueue
import platform.CompositionOwner
import platform.ConfigurationCallbacks
import platform.ContentWrapper
import platform.ViewTreeOwners
import pointerinput.TouchState
import receivers.StateReceiver
import registry.EntryMap
import registry.MapEntry
import tormevan.app.ui.screens.tutorial.TutorialArgs
import tormevan.app.ui.screens.webview.WebViewArgs
import tormevan.rider.data.vehicle.VehicleIssuesResponse
import runnables.PendingCall
import scopes.ContextWorkScope
import scrolling.DeltaAccumulator
import scrolling.RegisteredNode
import scrolling.ScrollDispatcher
import scrolling.ScrollTarget
import semantics.AccessibilityAction
import semantics.AccessibilityActions
import semantics.SemanticsConfig
import sheet.ItemSelection
import sheet.SheetAnchors
import sheet.SheetBinding
import sheetstate.SheetPosition
import supportactions.BackToSupport
import app.destination.OpenChat
import app.destination.OpenTutorial
import supportactions.OpenWebPage
import supportactions.SelectArea
import supportactions.SupportAction
import touch.TouchFilter
import transitions.AnimatedEntry
import transitions.AnimationGroup
import transitions.EntryRegistry
import transitions.LazyAnimation
import transitions.TransitionEntry
import transitions.ValueAnimation
import transitions.ValueConverter
import transitions.ValueConverters
import units.PackedPosition
import units.PackedSize
import vectors.ItemVector
import viewinsets.InsetsCompat
import viewinsets.ViewInsets
import webnavigation.WebViewNavigation

/**
 * Single-argument callback that runs one of several actions, chosen by [kind],
 * on the two captured values [first] and [second].
 */
class SupportActionHandler(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 2 pairs the callback with the identity converter, so it receives each entry's target
     * unchanged.
     */
    constructor(callback: BiCallback) : this(2, callback, ValueConverters.identity)

    /**
     * Kind 16 stores the binding first and the anchor function second, the reverse of the argument
     * order.
     */
    constructor(function: Function1<*, *>, binding: SheetBinding) : this(16, binding, function)

    /**
     * Each kind casts first, second and p1 to its own types, so a handler built with the wrong
     * kind fails with ClassCastException on its first call.
     */
    override fun invoke(p1: Any?): Any? {
        val handled = 2
        when (kind) {
            0 -> {
                val text = p1 as String
                // Text longer than the response's maximum is dropped silently, so the previous
                // description stays in place.
                if (text.length <= (first as VehicleIssuesResponse).maxDescriptionLength) {
                    val event = DescriptionChanged(text)
                    (second as Function1<Any?, Any?>).invoke(event)
                }
                return Unit
            }

            1 -> {
                val registry = first as EntryRegistry
                val entries = registry.entries
                val entry = second as TransitionEntry
                // The entry is added before the DisposeAction is built, and that action captures
                // the same registry and entry pair.
                entries.add(entry)
                registry.active.value = true
                return DisposeAction(5, registry, entry)
            }

            2 -> {
                val entry = p1 as AnimatedEntry
                val value = entry.current.value
                val converted = (second as ValueConverter).convert.invoke(entry.target)
                (first as BiCallback).invoke(value, converted)
                return Unit
            }

            3 -> {
                val group = first as AnimationGroup
                val children = group.children
                val child = second as AnimationGroup
                children.add(child)
                return DisposeAction(6, group, child)
            }

            4 -> {
                val group = first as AnimationGroup
                val animation = second as LazyAnimation
                // Unlike kinds 3 and 5, nothing is added to the group here; only the DisposeAction
                // is built.
                return DisposeAction(7, group, animation)
            }

            5 -> {
                val group = first as AnimationGroup
                val animations = group.animations
                val animation = second as ValueAnimation
                animations.add(animation)
                return DisposeAction(8, group, animation)
            }

            6 -> {
                val event = p1 as MotionEvent
                val actionMasked = event.actionMasked
                val filter = second as TouchFilter
                // Only the down event's result is used. Later events are forwarded and their
                // result is ignored, so the mode chosen at the down event holds for the rest of
                // the gesture.
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    val onTouchEvent = filter.onTouchEvent
                    // A rejected down event switches dispatching to mode 3
                    val mode = if (!(onTouchEvent.invoke(event) as Boolean)) 3 else handled
                    (first as TouchState).dispatchMode = mode
                } else {
                    val onTouchEvent = filter.onTouchEvent
                    onTouchEvent.invoke(event)
                }
                return Unit
            }

            7 -> {
                // A null config gives a null key, and the client is still created.
                val config = p1 as AccountConfig?
                val key = config?.key
                val executionContext = second as ExecutionContext
                val context = first as Context
                return AccountClient(context, key, executionContext)
            }

            8 -> {
                val group = p1 as ViewGroup
                return LayoutInflater.from(first as Context)
                    .inflate((second as CountryTextInputLayout).a, group, false) as TextView
            }

            9 -> {
                val country = p1 as CountryEntry?
                val code = country?.code
                val layout = first as CountryTextInputLayout
                layout.selectedCountryCode = code
                // A null selection also clears the selected code, and it shows the error text held
                // in second.
                if (country != null) {
                    layout.error = null
                    layout.isErrorEnabled = false
                } else {
                    layout.error = second as String
                    layout.isErrorEnabled = true
                }
                return Unit
            }

            10 -> {
                val scope = p1 as LayoutDrawScope
                // Content is drawn first, so the outline is drawn on top of it.
                scope.drawContent()
                DrawingDefaults.drawPath(scope, (first as GenericOutline).path, second as ShapeBrush, 0.0f, null, 60)
                return Unit
            }

            11 -> {
                val scope = p1 as LayoutDrawScope
                scope.drawContent()
                DrawingDefaults.drawPath(scope, first as ShapePath, second as ShapeBrush, 0.0f, null, 60)
                return Unit
            }

            12 -> {
                ((first as RegistryHolder).items as ItemVector).remove(second as RegisteredNode)
                return Unit
            }

            // Reverse scrolling negates the delta before dispatch and negates the consumed amount
            // after. The caller always works in unreversed coordinates, for example a delta of (0,
            // 30) goes out as (0, -30).
            13 -> {
                val delta = (p1 as PackedOffset).packed
                val dispatcher = first as ScrollDispatcher
                val directed = if (dispatcher.reversed) PackedOffset.scale(-1.0f, delta) else delta
                val consumed = dispatcher.dispatch(second as ScrollTarget, directed, 2)
                val result = if (dispatcher.reversed) PackedOffset.scale(-1.0f, consumed) else consumed
                return PackedOffset(result)
            }

            14 -> {
                val accumulator = first as DeltaAccumulator
                val pending = accumulator.pending
                // The accumulator is reset before the callback runs. A delta added during the
                // callback starts a new batch and is not wiped.
                accumulator.pending = 0.0f
                (second as Function1<Any?, Any?>).invoke(pending)
                return Unit
            }

            15 -> {
                val action = p1 as SupportAction
                val navigator = first as RouteNavigator
                if (action is BackToSupport) {
                    RouteNavigator.popBackStack(navigator, "supportRoute/{argumentPlaceholder}", true)
                } else if (action is OpenWebPage) {
                    val title = action.title
                    val url = action.url
                    WebViewNavigation.openWebView(navigator, WebViewArgs(title, url))
                } else if (action is OpenTutorial) {
                    val videoUrl = action.videoUrl
                    TutorialNavigation.openTutorial(navigator, TutorialArgs(videoUrl))
                } else if (action is OpenChat) {
                    // The in-app messenger comes first, then the external chat. If neither is
                    // available, OpenChat does nothing.
                    if (ChatSupport.available) {
                        Intercom.client().displayMessenger()
                    } else if (ExternalChat.available) {
                        val context = second as Context
                        val openChat = ContextAction(context, 12)
                        openChat.invoke()
                    }
                } else if (action is SelectArea) {
                    RouteNavigator.navigate(
                        navigator,
                        "supportSelectAreaRoute",
                        RouteOptions(true, false, -1, false, false, -1, -1, -1, -1),
                        4,
                    )
                }
                return Unit
            }

            16 -> {
                val size = (p1 as PackedSize).packed
                val anchors = (second as Function1<Any?, Any?>).invoke(PackedSize(size)) as SheetAnchors
                val binding = first as SheetBinding
                // Keep the sheet expanded only if the new anchors still allow it
                val target = when (binding.controller.positionState.value as SheetPosition) {
                    SheetPosition.Collapsed -> SheetPosition.Collapsed
                    SheetPosition.Expanded ->
                        if (anchors.positions.containsKey(SheetPosition.Expanded)) SheetPosition.Expanded
                        else SheetPosition.Collapsed
                }
                val controller = binding.controller
                // Equal anchors change nothing, so re-measuring at the same size does not move the
                // sheet.
                if (controller.anchors() != anchors) {
                    controller.anchorsState.value = anchors
                    val update = PendingCall(19, controller, target)
                    val lock = controller.dragControl.mutex
                    // The update runs under the drag mutex only when the lock is free. If a drag
                    // holds it, snapTo runs without the lock.
                    val locked = lock.tryLock(null)
                    if (locked) {
                        try {
                            update.invoke()
                        } finally {
                            lock.unlock(null)
                        }
                    }
                    if (!locked) {
                        controller.snapTo(target)
                    }
                }
                return Unit
            }

            17 -> {
                val binding = first as SheetBinding
                // With one anchor or none there is nothing to switch to, so no accessibility
                // action is set.
                if (binding.controller.anchors().positions.size > 1) {
                    // A collapsed sheet offers expand and any other state offers collapse. Only
                    // one of the two actions is set at a time.
                    val collapsed = binding.isCollapsed()
                    if (collapsed) {
                        val scope = second as ContextWorkScope
                        val expand = BoundAction(binding, scope, 2)
                        val key = AccessibilityActions.expand
                        (p1 as SemanticsConfig).set(key, AccessibilityAction(null, expand))
                    } else {
                        val scope = second as ContextWorkScope
                        val collapse = BoundAction(binding, scope, 3)
                        val key = AccessibilityActions.collapse
                        (p1 as SemanticsConfig).set(key, AccessibilityAction(null, collapse))
                    }
                }
                return Unit
            }

            18 -> {
                val selection = first as ItemSelection
                val listState = selection.listState
                val match = (listState.layoutInfo().visibleItems as Iterable<*>)
                    .firstOrNull { (it as ListItem).key == second } as ListItem?
                val index = match?.index
                val selectedIndex = selection.selectedIndex
                selectedIndex.value = index
                val visibleItems = listState.layoutInfo().visibleItems as List<*>
                val current = selectedIndex.value as Int?
                val offset = (visibleItems[if (current != null) current - listState.firstIndex() else 0] as ListItem).offset
                selection.scroller.scrollTo(offset)
                return Unit
            }

            19 -> {
                // These three broadcasts cover manual clock changes, the per-minute tick and time
                // zone changes.
                val filter = IntentFilter("android.intent.action.TIME_SET")
                filter.addAction("android.intent.action.TIME_TICK")
                filter.addAction("android.intent.action.TIMEZONE_CHANGED")
                val state = second as StateHolder
                val receiver = StateReceiver(7, state)
                val context = first as Context
                context.registerReceiver(receiver, filter)
                // The returned action captures the same context and receiver that were registered
                // here.
                return DisposeAction(10, context, receiver)
            }

            20 -> {
                val holder = first as InsetsHolder
                val attachCount = holder.attachCount
                val view = second as View
                // Only the first attachment installs the insets listener
                if (attachCount == 0) {
                    val listener = holder.listener
                    InsetsCompat.setInsetsListener(view, listener)
                    // A view that is not attached yet gets its insets through the attach-state
                    // listener added next.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewInsets.setAnimationCallback(view, listener)
                }
                holder.attachCount++
                return DisposeAction(11, holder, view)
            }

            21 -> {
                val map = first as EntryMap
                val byKey = map.byKey
                val entry = second as MapEntry
                byKey.put(entry.key, entry)
                return DisposeAction(12, map, entry)
            }

            22 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                val callbacks = second as ConfigurationCallbacks
                // Registration uses the application context, while the returned action captures
                // the context that was passed in.
                applicationContext.registerComponentCallbacks(callbacks)
                return DisposeAction(13, context, callbacks)
            }

            23 -> {
                val queue = first as ChoreographerQueue
                val callback = second as Choreographer.FrameCallback
                // The queue's callback list is changed only while holding queue.lock.
                synchronized(queue.lock) {
                    queue.callbacks.remove(callback)
                }
                return Unit
            }

            24 -> {
                ((first as FrameClock).choreographer as Choreographer)
                    .removeFrameCallback(second as Choreographer.FrameCallback)
                return Unit
            }

            25 -> {
                val owners = p1 as ViewTreeOwners
                val owner = first as CompositionOwner
                // A disposed owner ignores new view-tree owners, and its content is not replaced.
                if (!owner.disposed) {
                    val lifecycle = owners.lifecycleOwner.lifecycle
                    val content = second as BiCallback
                    owner.content = content
                    // The first lifecycle is stored and observed. Later calls set content
                    // directly, but only when the lifecycle is at least CREATED. Below CREATED,
                    // only the stored content is updated.
                    if (owner.lifecycle == null) {
                        owner.lifecycle = lifecycle
                        lifecycle.addObserver(owner)
                    } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        val wrapper = ContentWrapper(owner, content, 1)
                        val composable = ComposableContent(wrapper, true, -2000640158)
                        owner.composition.setContent(composable)
                    }
                }
                return Unit
            }

            26 -> {
                val launcher = second as ResultLauncher
                val controller = first as PickerController
                controller.launcher = launcher
                return ReleaseAction(16, controller)
            }

            27 -> {
                val tracker = first as ItemTracker
                val items = tracker.items as MutableCollection<Any?>
                val item = second
                items.add(item)
                return DisposeAction(14, tracker, item)
            }

            28 -> {
                (first as HandlerDispatcher).handler.removeCallbacks(second as Runnable)
                return Unit
            }

            else -> {
                // Positions are packed longs with x in the high 32 bits and y in the low 32 bits.
                // For example, x=10 and y=200 unpack as (position shr 32) = 10 and (position and
                // 0xffffffff) = 200.
                val placement = p1 as PlacementContext
                val items = first as List<*>
                val size = items.size
                val result = second as LayoutResult
                for (itemIndex in 0 until size) {
                    val item = items[itemIndex] as MeasuredItem
                    // Placement needs the main-axis layout size set by position(), and -1 marks it
                    // as unset.
                    require(item.mainAxisLayoutSize != -1) { "position() should be called first" }
                    val placeables = item.placeables
                    val placeableCount = placeables.size
                    for (placeableIndex in 0 until placeableCount) {
                        val placeable = placeables[placeableIndex] as PlaceableItem
                        val minOffset = item.minOffset
                        val vertical = item.vertical
                        // hiddenBefore is the offset at which the placeable lies fully before the
                        // visible range. For example, minOffset 0 and height 50 give -50.
                        val hiddenBefore = minOffset - (if (vertical) placeable.height else placeable.width)
                        val maxOffset = item.maxOffset
                        var position = item.position
                        val animationsByKey = item.animator.animations as KeyedMap
                        val itemAnimations: ItemAnimations?
                        val animation = if (animationsByKey.size != 0 &&
                            animationsByKey.get(item.key).also { itemAnimations = it as ItemAnimations? } != null &&
                            itemAnimations!!.perPlaceable != null
                        ) {
                            itemAnimations.perPlaceable!![placeableIndex]
                        } else {
                            null
                        }
                        // The animated offset is added to the laid-out position one component at a
                        // time.
                        if (animation != null) {
                            val offset = (animation.offsetState.value as PackedPosition).packed
                            val animated = OffsetPacking.pack(
                                (position shr 32).toInt() + (offset shr 32).toInt(),
                                (position and 0xffffffffL).toInt() + (offset and 0xffffffffL).toInt(),
                            )
                            // Items that stay out of the viewport stop animating
                            if ((item.mainAxis(position) <= hiddenBefore && item.mainAxis(animated) <= hiddenBefore ||
                                    item.mainAxis(position) >= maxOffset && item.mainAxis(animated) >= maxOffset) &&
                                animation.runningState.value as Boolean
                            ) {
                                val job = ItemAnimationJob(animation, null)
                                Launcher.launch(animation.scope, null, 0, job, 3)
                            }
                            position = animated
                        }
                        // Reversed layouts mirror the main axis. For example, with a layout size
                        // of 1000, y 100 and height 50, vertical placement moves to y 850. The
                        // cross axis is kept.
                        if (result.reversed) {
                            val x = if (vertical) {
                                (position shr 32).toInt()
                            } else {
                                item.mainAxisLayoutSize - (position shr 32).toInt() - (if (vertical) placeable.height else placeable.width)
                            }
                            position = OffsetPacking.pack(
                                x,
                                if (vertical) item.mainAxisLayoutSize - (position and 0xffffffffL).toInt() - (if (vertical) placeable.height else placeable.width)
                                else (position and 0xffffffffL).toInt(),
                            )
                        }
                        // The content offset is added last, after animation and mirroring.
                        val contentOffset = result.contentOffset
                        PlacementContext.placeAt(
                            placement, placeable,
                            OffsetPacking.pack(
                                (position shr 32).toInt() + (contentOffset shr 32).toInt(),
                                (position and 0xffffffffL).toInt() + (contentOffset and 0xffffffffL).toInt(),
                            ),
                            null, 6,
                        )
                    }
                }
                result.owner.trigger.value
                return Unit
            }
        }
    }
}
