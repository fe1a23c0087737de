/*
 * Implements one Function1 whose behavior is chosen by caseId, so one class serves as text-field
 * change handler, text drawing, layout placement, semantics, effect setup and teardown,
 * drag-and-drop traversal, permission and navigation callback. The three captured slots hold
 * whatever each case needs and are cast to the expected type on every call. A constructor must
 * therefore put objects of the right types in the right slots for its caseId, or the cast throws.
 * Secondary constructors fix the caseId and slot order for common cases. Cases that receive an
 * EffectScope return a cleanup object instead of Unit, and the traversal cases return a traversal
 * decision or true.
 */
package app.dispatch

import account.AccountViewModel
import account.LaunchCallback
import actions.OpenWalletAction
import actions.RideAction
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.RemoteException
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import animation.AnimatedFloat
import app.ride.RideViewModel2
import backstack.StackEntry
import binding.BindingTag
import callbacks.BiCallback
import callbacks.Callback
import channels.BufferedQueue
import channels.FailedResult
import checks.Checks
import com.google.android.gms.maps.model.LatLng
import contexts.EmptyContext
import coroutines.Dispatcher
import coroutines.Launcher
import coroutines.Scope
import delivery.DropCallback
import dialogs.EntryNavigator
import dragdrop.DropEvent
import dragdrop.DropNode
import drawing.DrawArea
import drawing.FillStyle
import editing.EditApplier
import effects.EffectDisposer
import effects.EffectHost
import effects.EventObserver
import errors.RemoteFailure
import forms.FieldChangeListener
import fragmentnav.FragmentStack
import fragments.ManagerAction
import geometry.Point
import geometrytools.Offsets
import geometrytools.Rects
import geometrytools.Sizes
import graphics.AndroidCanvasWrapper
import graphics.CanvasDefaults
import graphics.ColorValues
import graphics.LayerScope
import graphics.PathShape
import graphics.Paths
import graphics.Pivot
import graphics.ShadowSpec
import hittest.HitTests
import imagestate.EmptyState
import imagestate.ErrorState
import imagestate.LoadState
import imagestate.LoadingState
import imagestate.SuccessState
import mapcore.MapHandle
import mapipc.ParcelWriter
import mapipc.PolylineDelegate
import mapipc.PolylineProxy
import mapipc.PolylineStub
import mapmodel.Line
import mapmodel.LineOptions
import mapui.LineCleanup
import material.DrawerHandle
import material.DrawerPosition
import material.IndicatorDimens
import material.RangeLambda
import material.SelectorState
import navhost.RouteController
import navigation.Destinations
import nodes.NodeUtils
import nodes.TraversableNode
import nodes.TraversalAction
import paragraphs.ParagraphWalker
import permissions.PermissionRequester
import placement.MeasureContext
import placement.PlacedItem
import placement.Placer
import platform.DragManager
import platform.HostView
import platform.UriOpener
import popup.PopupLayer
import ranges.RangePacker
import result.ResultLauncher
import tormevan.app.R
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.rider.data.payment.InputField
import routes.Destination
import routes.RouteOptions
import runtime.EffectScope
import runtime.MutableValue
import runtime.ReadableValue
import saveable.RegistryEntry
import saveable.StateRegistry
import scopes.ContextBoundScope
import screens.TripViewModel
import semantics.ActionEntry
import semantics.PropertyMap
import semantics.PropertyReceiver
import semantics.SemanticsKeys
import semantics.SemanticsProps
import sizing.PreDrawWaiter
import sizing.ViewSizer
import snapshots.StateList
import strings.Builders
import swipe.AnimateToTask
import swipe.CompletionAction
import swipe.SwipeState
import text.ParagraphSet
import text.SelectionRange
import text.StyledText
import text.TagRange
import text.TextLayout
import textinput.DisplayMapping
import textinput.EditorValue
import textinput.InputSession
import typography.Decoration
import typography.EmptyForeground
import units.Direction
import unnamed.StateTask
import util.ContextUtils
import util.Overflows
import util.WalletRoutes
import viewinterop.EmbeddedViewHolder
import viewinterop.ViewWalker
import kotlin.jvm.internal.Lambda

// Shared body for several one-argument callbacks; caseId selects which one runs.
class DispatchLambda(
    @JvmField val caseId: Int,
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    flag: Boolean
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Case 4 wiring: the channel goes in captured0 and the error callback in captured1, and the
     * shared DropCallback handles each item still queued when the error arrives.
     */
    constructor(errorCallback: ErrorCallback, channel: com.google.firebase.messaging.r_2) :
        this(4, channel, errorCallback, DropCallback.instance, false)

    /**
     * Case 8 wiring: captured0 is the dismiss callback, captured1 the popup and captured2 the
     * layout direction.
     */
    constructor(popup: PopupLayer, onDismiss: Callback, label: String, direction: Direction) :
        this(8, onDismiss, popup, direction, false)

    /**
     * Case 17 wiring: the owner goes in captured0, the event function in captured1 and the host in
     * captured2.
     */
    constructor(owner: LifecycleOwner, host: EffectHost, onEvent: Function1<*, *>) :
        this(17, owner, onEvent, host, false)

    /**
     * The first two parameters are taken in swapped order, so a caller passing (captured1,
     * captured0, captured2, caseId) lands each value in its primary slot.
     */
    constructor(captured1: Any?, captured0: Any?, captured2: Any?, caseId: Int) :
        this(caseId, captured0, captured1, captured2, false)

    /**
     * Case 3 wiring: the state holder goes in captured0, the field in captured1 and the change
     * listener in captured2.
     */
    constructor(field: InputField, onChange: FieldChangeListener, state: MutableValue) :
        this(3, state, field, onChange, false)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Helper for the cases that forward a value to a one-argument function held in captured1;
        // the cast throws if that slot holds anything else.
        fun callCaptured1(arg: Any?) = (captured1 as Function1<Any?, Any?>).invoke(arg)

        return when (caseId) {
            // Text-field change: the full value is stored in captured0, and the plain text is kept
            // separately in captured2.
            0 -> {
                val value = p1 as EditorValue
                (captured0 as MutableValue).value = value
                val current = captured2 as MutableValue
                // The previously stored text is compared with the new text before it is
                // overwritten, so the callback fires only for text edits; a value that only moves
                // the caret, e.g. "abc" with the cursor shifted, leaves changed false.
                val changed = current.value as String? != value.text.text
                val styled = value.text
                current.value = styled.text
                if (changed) callCaptured1(styled.text)
                Unit
            }
            // Draws a text field: the selection highlight first, then the text, clipped to the
            // layout bounds when needed. Nothing is drawn until the editor state has a layout
            // result.
            1 -> {
                val scope = p1 as DrawArea
                val editorState = captured1 as EditorState
                val layoutHolder = editorState.layoutResult()
                if (layoutHolder != null) {
                    val canvas = scope.drawContext().canvas()
                    val value = captured0 as EditorValue
                    // A collapsed selection is only a caret, so no highlight path is built for it.
                    val collapsed = SelectionRange.isCollapsed(value.selection)
                    val layout = layoutHolder.value
                    if (!collapsed) {
                        val selection = value.selection
                        val start = SelectionRange.start(selection)
                        val mapping = captured2 as DisplayMapping
                        // Selection offsets refer to the source text, so both ends are mapped to
                        // displayed offsets before they are compared with the laid-out text.
                        val displayStart = mapping.toDisplayed(start)
                        val displayEnd = mapping.toDisplayed(SelectionRange.end(selection))
                        if (displayStart != displayEnd) {
                            val paragraphs = layout.paragraphs
                            val metrics = paragraphs.metrics
                            // Rejects a displayed range that is negative, reversed or past the
                            // laid-out text; e.g. start 2 and end 9 on a 5-character text throw
                            // IllegalArgumentException, with both offsets and the length in the
                            // message.
                            if (displayStart < 0 || displayStart > displayEnd || displayEnd > (metrics.source as StyledText).text.length) {
                                val message = Builders.rangeMessage("Start(", ") or End(", ") is out of range [0..", displayStart, displayEnd)
                                    .append((metrics.source as StyledText).text.length).append("), or start > end!")
                                    .toString()
                                throw IllegalArgumentException(message)
                            }
                            val path: PathShape
                            if (displayStart == displayEnd) {
                                path = Paths.create()
                            } else {
                                path = Paths.create()
                                // Walks every paragraph that overlaps the packed range and adds
                                // its part of the selection outline to path.
                                ParagraphWalker.forRange(
                                    paragraphs.infoList,
                                    RangePacker.pack(displayStart, displayEnd),
                                    RangeLambda(path, displayStart, displayEnd, 3)
                                )
                            }
                            canvas.drawOutline(path, editorState.selectionPaint)
                        }
                    }
                    val size = layout.size
                    val set = layout.paragraphs
                    // The layout size packs width in the high 32 bits and height in the low 32.
                    // The text has overflowed if either is smaller than the paragraphs need or the
                    // line limit was hit; e.g. a width of 100 with paragraphs 120 wide counts as
                    // overflow.
                    val overflowed = (size shr 32).toInt() < set.width || set.exceededMaxLines ||
                        (size and 0xffffffffL).toInt() < set.height
                    val input = layout.input
                    // Clipping applies only on overflow, and only when the overflow mode is not 3.
                    val clip = overflowed && !Overflows.isSame(input.overflow, 3)
                    if (clip) {
                        val fullSize = layout.size
                        val bounds = Rects.of(Point.zero, Sizes.of((fullSize shr 32).toInt(), (fullSize and 0xffffffffL).toInt()))
                        // The canvas is saved before clipping, so the matching restore in the
                        // finally block undoes the clip even if painting throws.
                        canvas.save()
                        canvas.clipRect(bounds, 1)
                    }
                    val span = input.style.span
                    // Missing span attributes fall back to no decoration, no shadow and the fill
                    // draw style.
                    val decoration = span.decoration ?: Decoration.none
                    val foreground = span.foreground
                    val shadow = span.shadow ?: ShadowSpec.none
                    val drawStyle = span.drawStyle ?: FillStyle.instance
                    try {
                        val brush = foreground.brush()
                        // A brush foreground is painted with its own alpha, or full alpha 1.0 for
                        // the empty foreground. Otherwise a solid color is used, which is
                        // unspecified for the empty foreground.
                        if (brush != null) {
                            val alpha = if (foreground !== EmptyForeground.instance) foreground.alpha() else 1.0f
                            ParagraphSet.paintBrush(layout.paragraphs, canvas, brush, alpha, shadow, decoration, drawStyle)
                        } else {
                            val color = if (foreground !== EmptyForeground.instance) foreground.color() else ColorValues.unspecified
                            ParagraphSet.paintColor(layout.paragraphs, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clip) canvas.restore()
                    }
                }
                Unit
            }
            // Applies a batch of edit commands, pushes the result to the active input session if
            // there is one, then hands the new value to captured1.
            2 -> {
                val list = p1 as List<*>
                val session = (captured2 as kotlin.jvm.internal.w_2).a as InputSession?
                val value = (captured0 as EditApplier).applyEdits(list)
                session?.update(null, value)
                callCaptured1(value)
                Unit
            }
            3 -> {
                val value = p1 as EditorValue
                val field = captured1 as InputField
                val maxLength = field.maxLength
                // Edits that would exceed maxLength are dropped whole: with maxLength 5, typing a
                // sixth character leaves both the state and the listener untouched. A null
                // maxLength accepts any length.
                if (maxLength == null || value.text.text.length <= maxLength) {
                    val state = captured0 as MutableValue
                    state.value = value
                    // The text is read back from the state holder and reported to the listener
                    // under the field's key.
                    val text = (state.value as EditorValue).text.text
                    (captured2 as BiCallback).invoke(field.key, text)
                }
                Unit
            }
            // Error path for a buffered channel: the error is reported, the queue is closed with
            // it, and then each still-queued element is handed to captured2 together with the
            // error.
            4 -> {
                val error = p1 as Throwable
                callCaptured1(error)
                val channel = captured0 as com.google.firebase.messaging.r_2
                (channel.d as BufferedQueue).close(error, false)
                do {
                    var element: Any? = (channel.d as BufferedQueue).poll()
                    // A FailedResult counts as no element, so draining stops at the first
                    // FailedResult or when the queue is empty.
                    if (element is FailedResult) element = null
                    val handled = if (element != null) {
                        (captured2 as BiCallback).invoke(element, error)
                        Unit
                    } else {
                        null
                    }
                } while (handled != null)
                Unit
            }
            // Places an icon at the origin and its label to the right, raised by half the label
            // height.
            5 -> {
                val scope = p1 as Placer
                val label = captured1 as PlacedItem
                val labelWidth = label.width
                val threshold = IndicatorDimens.threshold
                val context = captured0 as MeasureContext
                // The gap depends on label width. With a threshold of 10 px, a 25 px label exceeds
                // 20 px and gets the large gap, while a 15 px label gets the small one.
                val gap = if (labelWidth > context.toPixels(threshold) * 2) IndicatorDimens.largeGap else IndicatorDimens.smallGap
                val icon = captured2 as PlacedItem
                Placer.place(scope, icon, 0, 0)
                val iconWidth = icon.width
                // The label's x is the icon width plus the gap in pixels, so the label starts
                // after the icon plus the gap.
                Placer.place(scope, label, context.toPixels(gap) + iconWidth, -label.height / 2)
                Unit
            }
            // Adds the content description from captured1. Only while the drawer is open, it also
            // adds a dismiss semantics action that runs ScopedAction against the drawer in the
            // captured scope.
            6 -> {
                val receiver = p1 as PropertyReceiver
                SemanticsProps.describe(receiver, captured1 as String)
                val drawer = captured0 as DrawerHandle
                if (drawer.state.position.value as DrawerPosition == DrawerPosition.Open) {
                    val scope = captured2 as ContextBoundScope
                    val action = ScopedAction(8, drawer, scope)
                    val key = SemanticsKeys.dismiss
                    val entry = ActionEntry(null, action)
                    (receiver as PropertyMap).set(key, entry)
                }
                Unit
            }
            // Applies one animated value to both X and Y scale so the layer scales uniformly, then
            // sets alpha and the transform pivot from the other holders.
            7 -> {
                val scope = p1 as LayerScope
                val scale = captured1 as AnimatedFloat
                scope.setScaleX((scale.current.value as Number).toFloat())
                scope.setScaleY((scale.current.value as Number).toFloat())
                scope.setAlpha(((captured2 as ReadableValue).value as Number).toFloat())
                scope.setPivot(((captured0 as MutableValue).value as Pivot).packed)
                Unit
            }
            // Effect setup for a popup: the popup view is attached to the window manager with its
            // current layout params, then configured with the dismiss callback and direction. An
            // EffectCleanup bound to the same popup is returned as the effect's result.
            8 -> {
                p1 as EffectScope
                val popup = captured1 as PopupLayer
                val params = popup.params
                popup.windowManager.addView(popup, params)
                val direction = captured2 as Direction
                popup.configure(captured0 as Callback, direction)
                EffectCleanup(2, popup)
            }
            // Launches an animation of the swipe state to the given fraction in captured1's scope,
            // and attaches a completion action that receives the state and the finish callback.
            9 -> {
                val fraction = (p1 as Number).toFloat()
                val state = captured0 as SwipeState
                val task = AnimateToTask(state, fraction, null)
                val job = Launcher.launch(captured1 as Scope, null, 0, task, 3)
                val onFinish = captured2 as Callback
                job.onComplete(CompletionAction(state, onFinish, 1))
                Unit
            }
            // Routes a load state to the loading, success or error handler. Each handler slot may
            // be null, in which case that state is ignored; an empty state reaches no handler.
            10 -> {
                val state = p1 as LoadState
                when (state) {
                    is LoadingState -> (captured1 as Function1<Any?, Any?>?)?.invoke(state)
                    is SuccessState -> (captured0 as Function1<Any?, Any?>?)?.invoke(state)
                    is ErrorState -> (captured2 as Function1<Any?, Any?>?)?.invoke(state)
                    else -> state is EmptyState
                }
                Unit
            }
            // Resolves the activity from the captured context and lets the trip view model's
            // action handler process the action in the captured scope.
            11 -> {
                val action = p1 as RideAction
                val activity = ContextUtils.findActivity(captured2 as Context)
                (captured1 as TripViewModel).actionHandler.handle(action, captured0 as ContextBoundScope, activity)
                Unit
            }
            12 -> {
                val action = p1 as RideAction
                val activity = ContextUtils.findActivity(captured2 as Context)
                val viewModel = captured1 as RideViewModel2
                // The wallet-open action is handled here by navigating to the wallet route with
                // the "SHARING" argument; every other action goes to the view model's handler.
                if (action == OpenWalletAction) {
                    Destinations.wallet
                    val route = WalletRoutes.create(WalletArgs("SHARING"))
                    viewModel.navigator.navigate(route)
                } else {
                    viewModel.actionHandler.handle(action, captured0 as ContextBoundScope, activity)
                }
                Unit
            }
            // true opens the app settings screen through the result launcher; false asks for the
            // permission again.
            13 -> {
                if (p1 as Boolean) {
                    val intent = ContextUtils.appSettingsIntent(captured0 as Context)
                    (captured1 as ResultLauncher).launch(intent, null)
                } else {
                    (captured2 as PermissionRequester).request()
                }
                Unit
            }
            // Effect that adds a route polyline to the map and returns a cleanup holding it. The
            // line gets a fixed color and a width of 3 dp, converted to pixels for the captured
            // context.
            14 -> {
                p1 as EffectScope
                val ref = kotlin.jvm.internal.w_2(0)
                val options = LineOptions()
                options.color = Color.parseColor("#343635")
                options.width = ContextUtils.dpToPx(3.0f, captured1 as Context)
                // Points are appended in list order, so the line follows that order; an empty list
                // produces a line with no points.
                for (point in captured0 as List<LatLng>) {
                    val points = options.points
                    Checks.notNull(points, "point must not be null.")
                    points.add(point)
                }
                val map = captured2 as MapHandle
                val polyline: Line
                try {
                    val delegate = map.delegate
                    // The options are written into a parcel and sent to the map delegate with
                    // transaction code 9. The reply carries a binder for the new polyline.
                    val data = delegate.obtainData()
                    ParcelWriter.write(data, options)
                    val reply = delegate.transact(data, 9)
                    val binder = reply.readStrongBinder()
                    PolylineStub.code
                    var polylineDelegate: PolylineDelegate? = null
                    // A binder from the same process yields its local delegate directly; otherwise
                    // calls go through a proxy. A null binder leaves the delegate null.
                    if (binder != null) {
                        val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate")
                        polylineDelegate = if (local is PolylineDelegate) {
                            local
                        } else {
                            PolylineProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 4)
                        }
                    }
                    reply.recycle()
                    polyline = Line(polylineDelegate)
                } catch (e: RemoteException) {
                    throw RemoteFailure(e, 0)
                }
                // The reference is filled only after the line exists, and LineCleanup receives the
                // reference rather than the line itself.
                ref.a = polyline
                LineCleanup(0, ref)
            }
            // Passes the view's saveable-id tag, possibly null, to captured1. For view groups, it
            // then walks the child views with a ManagerAction bound to a fragment manager.
            15 -> {
                val view = p1 as View
                val tag = view.getTag(R.id.compose_view_saveable_id_tag) as BindingTag?
                callCaptured1(tag)
                val group = view as? ViewGroup
                if (group != null) {
                    val fragment = captured0 as Fragment?
                    var manager: Any? = null
                    // The captured fragment's child manager is preferred. Without one, the
                    // activity's support manager is used when the context is a FragmentActivity;
                    // otherwise null is passed.
                    val childManager = fragment?.childFragmentManager
                    if (fragment != null && childManager != null) {
                        manager = childManager
                    } else {
                        val activity = captured2 as Context? as? FragmentActivity
                        if (activity != null) {
                            manager = activity.supportFragmentManager
                        }
                    }
                    ViewWalker.forEachView(group, ManagerAction(1, manager))
                }
                Unit
            }
            // Draws an embedded view into the Compose canvas unless the view is GONE (visibility
            // 8).
            16 -> {
                val canvas = (p1 as DrawArea).drawContext().canvas()
                val holder = captured1 as EmbeddedViewHolder
                if (holder.view.visibility != 8) {
                    // The drawing flag is set for the duration of the native draw call.
                    holder.drawing = true
                    val owner = (captured0 as androidx.compose.ui.node.a_2).i
                    val hostView = owner as? HostView
                    if (hostView != null) {
                        CanvasDefaults.emptyCanvas
                        // The native canvas is reached through AndroidCanvasWrapper, so the canvas
                        // must be that wrapper type or the cast throws.
                        val nativeCanvas = (canvas as AndroidCanvasWrapper).nativeCanvas
                        hostView.`getAndroidViewsHandler$ui_release`()
                        (captured2 as EmbeddedViewHolder).draw(nativeCanvas)
                    }
                    holder.drawing = false
                }
                Unit
            }
            // Registers a lifecycle observer that forwards events to the handler, and returns a
            // disposer holding the owner, the observer and the shared reference.
            17 -> {
                p1 as EffectScope
                val ref = kotlin.jvm.internal.w_2(0)
                val host = captured2 as EffectHost
                val onEvent = captured1 as Function1<Any?, Any?>
                val observer = EventObserver(host, ref, onEvent, 0)
                val owner = captured0 as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                EffectDisposer(owner, observer, ref, 0)
            }
            18 -> {
                // The account request starts only on true, with a callback that relays the result
                // to the result launcher.
                if (p1 as Boolean) {
                    val requester = (captured1 as AccountViewModel).requester
                    val launcher = captured2 as ResultLauncher
                    val onResult = LaunchCallback(launcher, 1)
                    requester.request(captured0 as Scope, onResult)
                }
                Unit
            }
            // Launches a task on the selector state in captured0's scope, then forwards the
            // selected index to captured1.
            19 -> {
                val index = (p1 as Number).toInt()
                val state = captured2 as SelectorState
                val task = StateTask(state, null)
                Launcher.launch(captured0 as Scope, null, 0, task, 3)
                callCaptured1(index)
                Unit
            }
            // Registers a saveable entry under the captured key. A key that is already registered
            // throws, so each key can be registered only once at a time.
            20 -> {
                p1 as EffectScope
                val registry = captured1 as StateRegistry
                if (registry.entries.containsKey(captured0)) {
                    throw IllegalArgumentException("Key $captured0 was used multiple times ")
                }
                // Any saved state for this key is dropped before the new entry is stored.
                registry.savedStates.remove(captured0)
                val entries = registry.entries
                val entry = captured2 as RegistryEntry
                entries.put(captured0, entry)
                // The returned disposer holds the entry, the registry and the key.
                EffectDisposer(entry, registry, captured0, 1)
            }
            // Handles a tap on styled text: the tap position becomes a character offset, and only
            // the first annotation covering that offset is examined.
            21 -> {
                val position = (p1 as Point).packed
                val layout = (captured0 as MutableValue).value as TextLayout?
                if (layout != null) {
                    val offset = layout.offsetAt(position)
                    val annotation = (captured1 as StyledText).annotationsAt(offset, offset).firstOrNull() as TagRange?
                    if (annotation != null && annotation.tag == "URL") {
                        val url = annotation.item as String
                        val opener = captured2 as UriOpener
                        val uri = Uri.parse(url)
                        val intent = Intent("android.intent.action.VIEW", uri)
                        opener.context.startActivity(intent)
                    }
                }
                Unit
            }
            // Completion handler that removes the pre-draw waiter. A ViewTreeObserver that is no
            // longer alive throws on removal, so in that case the view's current observer is used
            // instead.
            22 -> {
                p1 as Throwable
                val observer = captured0 as ViewTreeObserver
                val alive = observer.isAlive
                val waiter = captured2 as PreDrawWaiter
                if (alive) {
                    observer.removeOnPreDrawListener(waiter)
                } else {
                    (captured1 as ViewSizer).view.viewTreeObserver.removeOnPreDrawListener(waiter)
                }
                Unit
            }
            // Visits one drop target and asks whether it accepts the event. An accepting target is
            // registered with the drag manager, and the answer is ORed into the shared flag, so
            // the flag ends true if any visited target accepted. This case always returns true.
            23 -> {
                val target = p1 as DropNode
                val accepted = captured1 as kotlin.jvm.internal.s_2
                val previous = accepted.a
                val interested = target.acceptsDrop(captured0 as DropEvent)
                if (interested) {
                    ((NodeUtils.requireOwner(captured2 as DropNode) as HostView).dragAndDropManager as DragManager)
                        .interestedNodes.add(target)
                }
                accepted.a = previous or interested
                true
            }
            // Looks for the first interested drop node whose bounds contain the drag position.
            // That node is stored in captured1 and the traversal is cancelled; any other node lets
            // the traversal continue.
            24 -> {
                val node = p1 as TraversableNode
                if (node is DropNode) {
                    if (((NodeUtils.requireOwner(captured0 as DropNode) as HostView).dragAndDropManager as DragManager)
                            .interestedNodes.contains(node)
                    ) {
                        val event = (captured2 as DropEvent).nativeEvent as DragEvent
                        if (HitTests.contains(node, Offsets.of(event.x, event.y))) {
                            (captured1 as kotlin.jvm.internal.w_2).a = node
                            return TraversalAction.CancelTraversal
                        }
                    }
                }
                TraversalAction.ContinueTraversal
            }
            // true runs the granted callback; false clears the flag in captured0 and asks for the
            // permission again.
            25 -> {
                if (p1 as Boolean) {
                    (captured1 as Callback).invoke()
                } else {
                    (captured0 as MutableValue).value = false
                    (captured2 as PermissionRequester).request()
                }
                Unit
            }
            // Completion handler that detaches a lifecycle observer. If the dispatcher reports
            // that dispatch is needed for the empty context, removal is posted through it;
            // otherwise the observer is removed immediately.
            26 -> {
                p1 as Throwable
                val context = EmptyContext.instance
                val dispatcher = captured1 as Dispatcher
                val needsDispatch = dispatcher.needsDispatch(context)
                val observer = captured2 as androidx.lifecycle.N0_2
                val lifecycle = captured0 as Lifecycle
                if (needsDispatch) {
                    dispatcher.dispatch(context, androidx.lifecycle.M0_2(lifecycle, observer, 1))
                } else {
                    lifecycle.removeObserver(observer)
                }
                Unit
            }
            // Adds the stack entry to the observable list and returns a disposer that receives the
            // navigator, the entry and the list.
            27 -> {
                p1 as EffectScope
                val entries = captured1 as StateList
                val entry = captured0 as StackEntry
                entries.add(entry)
                val navigator = captured2 as EntryNavigator
                EffectDisposer(navigator, entry, entries, 2)
            }
            // Attaches an observer for the stack entry to the fragment's view lifecycle. This
            // happens only when a lifecycle owner is present, no pending operation names the
            // fragment's tag, and the view lifecycle is at least CREATED.
            28 -> {
                val owner = p1 as LifecycleOwner?
                val stack = captured1 as FragmentStack
                val pending = stack.pendingOps
                val fragment = captured0 as Fragment
                // Pending operations are pairs whose first element is compared with the fragment's
                // tag; a pending pair for this fragment's tag suppresses the observer.
                val found = pending.any { (it as Pair<*, *>).first == fragment.tag }
                if (owner != null && !found) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        val entry = captured2 as StackEntry
                        lifecycle.addObserver(stack.observerFactory.invoke(entry) as LifecycleObserver)
                    }
                }
                Unit
            }
            else -> {
                // Every caseId not listed above is treated as a navigation request, with captured0
                // and captured2 as the two option sets; the navigation result is returned as is.
                val destination = p1 as Destination
                val options = captured2 as RouteOptions
                RouteController.navigateTo(captured1 as RouteController, destination, captured0 as RouteOptions, options)
            }
        }
    }
}
