/*
 * Packs many small callbacks into one zero-argument function. The integer kind picks a branch in
 * invoke, and each branch casts receiver and argument to the types it needs. Three secondary
 * constructors fix the kind for common cases: 2 for finishing fragment transitions, 22 for the
 * semantics walk and 21 for panel state. Other callers pass the kind directly. The instance holds
 * no mutable state of its own, and branches write results back into the objects they were given,
 * such as a Ref, a drag state or a throttle. Most branches return Unit; a few return a binding, a
 * map, a response or a new state object.
 */
package app.dispatch6

import address.AddressEntry
import analytics.ContextRequestFactory
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.C_2
import androidx.lifecycle.M_2
import androidx.lifecycle.z0_2
import app.dravetor.ReportDraveTorViewModel
import app.dravetor.SparseDatapointHolder
import app.support2.ChatMessage
import app.ui.compose2.AnchoredDragState
import app.ui.compose2.ChannelMode
import app.ui.compose2.DensityHolder
import app.ui.compose2.PanelState
import app.ui.corporateaccount.CameraController
import app.ui.corporateaccount.ChainHead
import app.ui.corporateaccount.DelegatingElement
import app.ui.corporateaccount.ExceptionMapperHelper
import app.files.FileUtils
import app.ui.corporateaccount.Helpers
import app.ui.corporateaccount.LayoutInfoHolder
import app.ui.corporateaccount.LayoutPlacement
import app.ui.corporateaccount.LayoutScopeHolder
import app.ui.corporateaccount.SemanticsCarrier
import app.ui.corporateaccount.Target
import bindings.ShippingWidgetBinding
import callbacks.ContextCallback
import choices.Choice
import collection.NodeStack
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.paymentsheet.PaymentSheetAuthenticators
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText
import composition.LocalConsumer
import coroutines.Dispatching
import coroutines.Launcher
import events.Handler
import forms.FormSnapshot
import forms.FormSource
import app.bankaccount.VehicleEvent
import interop.InteropHolder
import java.io.File
import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.Ref
import layout.LayoutLocals
import logging.LogSinks
import modifier.NodeLink
import navigation.RouteStateHolder
import navigation.TransitionTracker
import navigator.EntryNavigator
import network.AnalyticsSender
import network.ApiRequest
import network.ConnectionReader
import network.ConnectionSetup
import network.RequestFactory
import photocapture.PhotoCaptureViewModel
import platform.AttachListener
import platform.ComposeContainer
import platform.ComposeHost
import platform.NodeWithBounds
import platform.SemanticsDelta
import platform.SemanticsOwnerHolder
import app.functional2.P_2
import register.RegistrationDetails
import register.RegistrationViewModel
import reporting.ErrorParams
import reporting.UnexpectedError
import requests.RequestContext
import tormevan.rider.data.rent.RentVehicleModel
import tormevan.rider.data.vehicle.VehicleIssue
import runtime.ObservableValue
import runtime.ThrottleState
import screens.ApplyAddressTask
import screens.ViewModelHolder
import selection.SavedSelection
import semantics.SemanticsSet
import sheetconfig.AuthenticatorSettings
import support.ConnectionErrors
import support.DragSupport
import support.Exceptions
import units.DensityScale
import viewbinding.ViewLookup

/**
 * All three fields are immutable. Receiver and argument are untyped so one class can serve every
 * branch, which means a kind paired with the wrong payload shows up only as a ClassCastException
 * when invoke runs.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : () -> Any? {

    /**
     * Builds the kind 2 callback, with the tracker as receiver and the fragment as argument.
     */
    constructor(entry: RouteStateHolder, tracker: TransitionTracker, fragment: Fragment) :
        this(2, tracker, fragment)

    /**
     * Builds kind 22, and the order is swapped: the Ref becomes the receiver that collects the
     * semantics configuration, and the node becomes the argument that is walked.
     */
    constructor(node: androidx.compose.ui.node.a_2, ref: Ref.ObjectRef<Any?>) :
        this(22, ref, node)

    /**
     * Builds kind 21 with the receiver fixed to ChannelMode.Closed, so invoke creates a PanelState
     * in that mode around the given function.
     */
    constructor(function: Function1<*, *>) :
        this(21, ChannelMode.Closed, function)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch expects its own receiver and argument types, so the pairing chosen at
        // construction must match the kind. Any kind not listed, including values above 28,
        // reaches the final branch, which calls c on the receiver with the argument.
        return when (kind) {
            // Stores a fresh snapshot from the source into the Ref so the caller can read it after
            // invoke returns.
            0 -> {
                (receiver as Ref.ObjectRef<Any?>).element = (argument as SnapshotSource).takeSnapshot()
                Unit
            }

            // Pops the given route entry, passing false as the second flag.
            1 -> {
                (receiver as EntryNavigator).popEntry(argument as RouteStateHolder, false)
                Unit
            }

            // Completes every pending transition once the fragment's view model is cleared,
            // logging each entry when verbose logging is on.
            2 -> {
                val tracker = receiver as TransitionTracker
                // The value of the transitions set is read once, and each entry in it is then
                // completed in turn.
                for (entry in tracker.transitions.entries.value as Iterable<RouteStateHolder>) {
                    // Level 2 is Log.VERBOSE, and the check comes first so the message string is
                    // built only when verbose logging is enabled for the FragmentManager tag.
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " +
                                (argument as Fragment) + " viewmodel being cleared"
                        )
                    }
                    tracker.complete(entry)
                }
                Unit
            }

            // Returns the authenticators map when loading is enabled, and an empty map otherwise.
            3 -> {
                val enabled = (receiver as AuthenticatorSettings).loadPaymentSheetAuthenticators
                var authenticators: Map<*, *> = emptyMap<Any?, Any?>()
                if (enabled) {
                    try {
                        PaymentSheetAuthenticators
                        // the authenticators are read reflectively from the object's INSTANCE
                        val instance = PaymentSheetAuthenticators::class.java.getDeclaredField("INSTANCE").get(null)
                        // Calls the object's get method on that instance and casts the result to a
                        // Map. A failure in the field lookup, the invocation or the cast lands in
                        // the catch block.
                        authenticators = instance.javaClass.getDeclaredMethod("get").invoke(instance) as Map<*, *>
                    } catch (e: Exception) {
                        // On failure, builds an analytics sender from the application context,
                        // reports an unexpected-error event, and then returns the still-empty map.
                        val appContext = (argument as Context).applicationContext
                        val logger = LogSinks.standard
                        val dispatcher = Dispatching.background
                        val sender = AnalyticsSender(logger, dispatcher)
                        val keyProvider = ContextCallback(appContext, 9)
                        val factory: RequestFactory = ContextRequestFactory(appContext, keyProvider, emptySet())
                        val event = UnexpectedError.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND
                        // The error parameters are combined with authenticators, which is still
                        // empty at this point, so only the wrapped exception's details add
                        // content.
                        sender.send(factory.create(event, ErrorParams.from(Exceptions.wrap(e)) + authenticators))
                    }
                }
                authenticators
            }

            // Forwards the choice to the callback and discards its result.
            4 -> {
                (receiver as (Choice) -> Any?).invoke(argument as Choice)
                Unit
            }

            // Reads the observable's value when invoke runs, not at construction, and passes it to
            // the callback as a Boolean.
            5 -> {
                val value = (argument as ObservableValue<*>).value as Boolean
                (receiver as (Boolean) -> Any?).invoke(value)
                Unit
            }

            // Forwards the chat message to the callback.
            6 -> {
                (receiver as (ChatMessage) -> Any?).invoke(argument as ChatMessage)
                Unit
            }

            // Handles two keyed navigation results for the registration view model, one after the
            // other.
            7 -> {
                val handle = (argument as RouteStateHolder).handle()
                val viewModel = receiver as RegistrationViewModel
                val phoneHandler = RegistrationDetails(viewModel, 0)
                // For each key, the value from b goes to a RegistrationDetails handler: variant 0
                // for the phone key and 1 for the images key. d is called with null and that key
                // only when the value is non-null and the handler returns true.
                val phoneResult: Any? = handle.b("PhoneNumberVerifiedNavigationResult")
                if (phoneResult != null && phoneHandler.invoke(phoneResult) as Boolean) {
                    handle.d(null, "PhoneNumberVerifiedNavigationResult")
                }
                val imagesHandler = RegistrationDetails(viewModel, 1)
                val imagesResult: Any? = handle.b("ImagesNavigationResult")
                if (imagesResult != null && imagesHandler.invoke(imagesResult) as Boolean) {
                    handle.d(null, "ImagesNavigationResult")
                }
                Unit
            }

            // Starts ApplyAddressTask for the chosen address and view model through
            // Launcher.launch.
            8 -> {
                val viewModel = receiver as ViewModelHolder
                val scope = z0_2.j(viewModel)
                val address = argument as AddressEntry
                Launcher.launch(scope, null, 0, ApplyAddressTask(viewModel, address, null), 3)
                Unit
            }

            // Forwards the rental vehicle model to the callback.
            9 -> {
                (receiver as (RentVehicleModel) -> Any?).invoke(argument as RentVehicleModel)
                Unit
            }

            // When b yields a non-null value for the report key, ExceptionMapperHelper variant 15
            // receives it, and then d is called with null and that key. Unlike kind 7, d runs
            // whatever the handler returns.
            10 -> {
                val handle = (argument as RouteStateHolder).handle()
                val viewModel = receiver as ReportDraveTorViewModel
                val onPhoto = ExceptionMapperHelper(15, viewModel)
                val photo: Any? = handle.b("ReportDraveTorResult")
                if (photo != null) {
                    onPhoto.invoke(photo)
                    handle.d(null, "ReportDraveTorResult")
                }
                Unit
            }

            // Wraps only the issue id in a new SparseDatapointHolder before handing it to the
            // callback.
            11 -> {
                val issueId = (argument as VehicleIssue).id
                (receiver as (SparseDatapointHolder) -> Any?).invoke(SparseDatapointHolder(issueId))
                Unit
            }

            // Posts the argument, whatever its type, to the handler.
            12 -> {
                (receiver as Handler).post(argument)
                Unit
            }

            // Inflates the shipping layout into the widget and binds its fifteen child views,
            // throwing if any one of them is absent.
            13 -> {
                val inflater = LayoutInflater.from(receiver as Context)
                val widget = argument as ShippingInfoWidget?
                if (widget == null) {
                    // A null widget is rejected with a NullPointerException naming the parent,
                    // because the layout is inflated into it.
                    throw NullPointerException("parent")
                }
                inflater.inflate(2131558662, widget)
                // missingId always holds the ID being looked up next, so when a lookup returns
                // null the exception below names exactly that view. If several views are missing,
                // the first one in lookup order is reported.
                var missingId = 2131362041
                val countryLayout = ViewLookup.find(widget, 2131362041) as CountryTextInputLayout?
                if (countryLayout != null) {
                    missingId = 2131362120
                    val edit1 = ViewLookup.find(widget, 2131362120) as StripeEditText?
                    if (edit1 != null) {
                        missingId = 2131362121
                        val edit2 = ViewLookup.find(widget, 2131362121) as StripeEditText?
                        if (edit2 != null) {
                            missingId = 2131362123
                            val edit3 = ViewLookup.find(widget, 2131362123) as StripeEditText?
                            if (edit3 != null) {
                                missingId = 2131362126
                                val edit4 = ViewLookup.find(widget, 2131362126) as StripeEditText?
                                if (edit4 != null) {
                                    missingId = 2131362127
                                    val edit5 = ViewLookup.find(widget, 2131362127) as StripeEditText?
                                    if (edit5 != null) {
                                        missingId = 2131362129
                                        val edit6 = ViewLookup.find(widget, 2131362129) as StripeEditText?
                                        if (edit6 != null) {
                                            missingId = 2131362130
                                            val edit7 = ViewLookup.find(widget, 2131362130) as StripeEditText?
                                            if (edit7 != null) {
                                                missingId = 2131362833
                                                val layout1 = ViewLookup.find(widget, 2131362833) as TextInputLayout?
                                                if (layout1 != null) {
                                                    missingId = 2131362834
                                                    val layout2 = ViewLookup.find(widget, 2131362834) as TextInputLayout?
                                                    if (layout2 != null) {
                                                        missingId = 2131362836
                                                        val layout3 = ViewLookup.find(widget, 2131362836) as TextInputLayout?
                                                        if (layout3 != null) {
                                                            missingId = 2131362839
                                                            val layout4 = ViewLookup.find(widget, 2131362839) as TextInputLayout?
                                                            if (layout4 != null) {
                                                                missingId = 2131362840
                                                                val layout5 = ViewLookup.find(widget, 2131362840) as TextInputLayout?
                                                                if (layout5 != null) {
                                                                    missingId = 2131362842
                                                                    val layout6 = ViewLookup.find(widget, 2131362842) as TextInputLayout?
                                                                    if (layout6 != null) {
                                                                        missingId = 2131362843
                                                                        val layout7 = ViewLookup.find(widget, 2131362843) as TextInputLayout?
                                                                        if (layout7 != null) {
                                                                            // Reached only when all fifteen lookups succeed. The
                                                                            // binding receives the widget as its root, followed
                                                                            // by the views in lookup order.
                                                                            return ShippingWidgetBinding(
                                                                                widget, countryLayout, edit1, edit2,
                                                                                edit3, edit4, edit5, edit6, edit7,
                                                                                layout1, layout2, layout3, layout4,
                                                                                layout5, layout6, layout7
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every failed lookup falls out of the nesting to here. getResourceName turns the
                // numeric ID into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + widget.resources.getResourceName(missingId)
                )
            }

            // Marks the view model as loading, optionally resets the temporary image folder, and
            // then posts a new file path to the sampler.
            14 -> {
                val viewModel = receiver as PhotoCaptureViewModel
                viewModel.loading.updateState(null, true)
                val clear = viewModel.args.clearOnStart
                val context = argument as Context
                // When clearOnStart is set, the whole images_tmp folder is deleted and recreated,
                // so earlier captures are dropped. Otherwise existing files stay.
                if (clear) {
                    val folder = File(context.filesDir, "images_tmp")
                    FileUtils.deleteTree(folder)
                    folder.mkdir()
                }
                // The name comes from the current wall-clock milliseconds, for example
                // 1234567890123.jpg. Only the path is posted; the file itself is not created here.
                val file = File(context.filesDir, "images_tmp/" + System.currentTimeMillis() + ".jpg")
                viewModel.sampler.post(file)
                Unit
            }

            // Reads the LayoutLocals.entry local through the consumer and stores it in the Ref for
            // the caller.
            15 -> {
                val local = LayoutLocals.entry
                (receiver as Ref.ObjectRef<Any?>).element = Helpers.readLocal(argument as LocalConsumer, local)
                Unit
            }

            // Performs an HTTPS request on the calling thread and returns the read response, or
            // throws.
            16 -> {
                val requestContext = receiver as RequestContext
                val configure = ConnectionSetup.DEFAULT
                val request = argument as ApiRequest
                // The cast requires an HTTPS connection, so any other URL scheme fails here with a
                // ClassCastException before any setup runs.
                val connection = URL(request.url()).openConnection() as HttpsURLConnection
                // ConnectionSetup.DEFAULT configures the connection from the request before the
                // reader uses it.
                configure.invoke(connection, request)
                val reader = ConnectionReader(connection)
                val url = request.url()
                val logger = requestContext.logger
                // runCatching captures any throwable from the read or from logging the result, so
                // it can be logged once before being rethrown.
                val result = runCatching {
                    reader.read().also { logger.info(it.toString()) }
                }
                val error = result.exceptionOrNull()
                if (error == null) {
                    result.getOrThrow()
                } else {
                    logger.error("Exception while making Stripe API request", error)
                    // An IOException is wrapped with the request URL through
                    // ConnectionErrors.create. Any other error is rethrown unchanged.
                    throw if (error is IOException) ConnectionErrors.create(url, error) else error
                }
            }

            // Builds a FormSnapshot from the source's fields plus the argument. A selection that
            // is not a SavedSelection becomes null.
            17 -> {
                val source = receiver as FormSource
                val selection = source.selection as? SavedSelection
                FormSnapshot(
                    source.enabled, argument as qd.a_2, source.showCheckbox, source.requireSaveConsent,
                    source.instantDebits, source.clientSecret, source.intentId, source.merchantName,
                    selection, source.shipping
                )
            }

            18 -> {
                (receiver as (VehicleEvent) -> Any?).invoke(argument as VehicleEvent)
                Unit
            }

            // A NaN position from positionOf skips both the drag and the clearing of the pending
            // target. updateCurrent still runs in every case, so the current value can change
            // without any movement.
            19 -> {
                val state = receiver as AnchoredDragState
                val scope = state.dragScope
                val position = state.anchors().positionOf(argument)
                if (!position.isNaN()) {
                    DragSupport.dragTo(scope, position)
                    state.updateDragTarget(null)
                }
                state.updateCurrent(argument)
                Unit
            }

            // Replaces the holder's density with the given scale.
            20 -> {
                (receiver as DensityHolder).density = argument as DensityScale
                Unit
            }

            // Returns the new PanelState itself rather than Unit.
            21 -> PanelState(receiver as ChannelMode, argument as Function1<*, *>)

            22 -> {
                // walks the node's modifier chain and applies every semantics node to the shared configuration
                val chain = (argument as androidx.compose.ui.node.a_2).w_3
                // The 8 bit in the root's childKinds is checked first, so the whole walk is
                // skipped when no node in the chain carries it.
                if (((chain.root as NodeLink).childKinds and 8) != 0) {
                    // The outer loop follows child links from the chain start. Only nodes with the
                    // 8 bit set begin an inner traversal.
                    var node: NodeLink? = chain.start as ChainHead
                    while (node != null) {
                        if ((node.kinds and 8) != 0) {
                            // The stack is created lazily, with room for 16 entries, and only when
                            // a delegating element has a second matching delegate.
                            var stack: NodeStack? = null
                            var current: NodeLink? = node
                            while (current != null) {
                                if (current is SemanticsCarrier) {
                                    val carrier = current
                                    // A carrier that clears its children replaces the Ref's
                                    // configuration with a fresh SemanticsSet marked clearing, so
                                    // later carriers write into that new set. mergesChildren sets
                                    // merging on whichever set is current at that point.
                                    val clears = carrier.clearsChildren()
                                    val ref = receiver as Ref.ObjectRef<Any?>
                                    if (clears) {
                                        val config = SemanticsSet()
                                        ref.element = config
                                        config.clearing = true
                                    }
                                    if (carrier.mergesChildren()) {
                                        (ref.element as SemanticsSet).merging = true
                                    }
                                    carrier.apply(ref.element as SemanticsSet)
                                } else if ((current.kinds and 8) != 0 && current is DelegatingElement) {
                                    // Each delegate carrying the 8 bit is counted, so the element
                                    // can be expanded in place rather than treated as a carrier.
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kinds and 8) != 0) {
                                            // With delegates A, B and C where only A and C match:
                                            // the first match makes A current; the second pushes
                                            // A, then C, and sets current to null. The nodes are
                                            // then resumed from the stack.
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeStack(arrayOfNulls<NodeLink>(16))
                                                }
                                                if (current != null) {
                                                    stack.push(current)
                                                    current = null
                                                }
                                                stack.push(delegate)
                                            }
                                        }
                                        delegate = delegate.next
                                    }
                                    // With exactly one match, continue skips popNext so that
                                    // delegate is processed next without touching the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // popNext supplies the next pending node, and the inner loop ends
                                // when it returns null.
                                current = Helpers.popNext(stack)
                            }
                        }
                        node = node.child
                    }
                }
                Unit
            }

            // Passes the coordinator, position and z-index to P_2.l together with the layer block
            // when the element has one, and to P_2.e otherwise.
            23 -> {
                val scope = receiver as LayoutScopeHolder
                val pass = scope.coordinator().parentPass
                val placement = pass?.placement
                    ?: (LayoutInfoHolder.owner(scope.node) as ComposeHost).placementScope
                val element = argument as LayoutPlacement
                val layerBlock = element.layerBlock
                if (layerBlock == null) {
                    P_2.e(scope.coordinator(), element.position, element.zIndex)
                } else {
                    P_2.l(scope.coordinator(), element.position, element.zIndex, layerBlock)
                }
                Unit
            }

            // Draws the target with the camera controller.
            24 -> {
                (receiver as CameraController).draw(argument as Target)
                Unit
            }

            25 -> {
                val throttle = argument as ThrottleState
                // runs the callback at most once every 300 ms
                if (throttle.mPaint + 300 < SystemClock.elapsedRealtime()) {
                    throttle.set(SystemClock.elapsedRealtime())
                    (receiver as () -> Any?).invoke()
                }
                Unit
            }

            // Removes the interop view from the handler without requesting layout, deletes both
            // directions of the node and holder mapping, and resets importantForAccessibility to
            // 0, IMPORTANT_FOR_ACCESSIBILITY_AUTO.
            26 -> {
                val host = receiver as ComposeHost
                val handler = host.androidViewsHandler
                val view: View = argument as InteropHolder
                handler.removeViewInLayout(view)
                val layoutNodeToHolder = host.androidViewsHandler.layoutNodeToHolder
                // The layout node is taken out of the holder-to-node map as the view's entry is
                // removed, and it is then used as the key to remove from the reverse map.
                val layoutNode = host.androidViewsHandler.holderToLayoutNode.remove(view)
                (layoutNodeToHolder as MutableMap<Any?, Any?>).remove(layoutNode)
                view.importantForAccessibility = 0
                Unit
            }

            // Compares the node's current scroll values with the last ones recorded. If either has
            // moved, it refreshes the focused node's screen bounds, invalidates the view and
            // schedules a subtree update for the node.
            27 -> {
                val delta = receiver as SemanticsDelta
                val horizontal = delta.previousValue
                val vertical = delta.hashMap
                val lastX = delta.mPaint
                val lastY = delta.maximumValue
                // A missing provider or no previous value gives a difference of zero, so the first
                // call only records values. For example, a previous value of 10 and a current
                // value of 25 give xDiff 15.
                val xDiff = if (horizontal != null && lastX != null) {
                    (horizontal.value.invoke() as Number).toFloat() - lastX
                } else {
                    0f
                }
                val yDiff = if (vertical != null && lastY != null) {
                    (vertical.value.invoke() as Number).toFloat() - lastY
                } else {
                    0f
                }
                if (xDiff != 0f || yDiff != 0f) {
                    val owner = argument as SemanticsOwnerHolder
                    val virtualId = owner.virtualId(delta.semanticsId)
                    val focused = owner.currentSemanticsNodes.get(owner.focusedVirtualId) as NodeWithBounds?
                    if (focused != null) {
                        // An IllegalStateException while computing or setting the focused bounds
                        // is swallowed, so the invalidate and update below still run.
                        try {
                            val info = owner.focusedNodeInfo
                            if (info != null) {
                                info.setBoundsInScreen(owner.boundsInScreen(focused))
                            }
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    owner.view.invalidate()
                    // The update is scheduled only when the node is found among the current
                    // semantics nodes and has a layout node. Its providers are stored under the
                    // virtual id first.
                    val target = owner.currentSemanticsNodes.get(virtualId) as NodeWithBounds?
                    if (target != null) {
                        val node = target.node
                        if (node != null) {
                            val layoutNode = node.layoutNode
                            if (layoutNode != null) {
                                if (horizontal != null) {
                                    owner.previousYValues.put(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    owner.yValues.put(virtualId, vertical)
                                }
                                owner.scheduleSubtreeUpdate(layoutNode)
                            }
                        }
                    }
                }
                // The recorded values are refreshed on every call, whether or not anything moved,
                // so the next call compares against these.
                if (horizontal != null) {
                    delta.mPaint = horizontal.value.invoke() as Float?
                }
                if (vertical != null) {
                    delta.maximumValue = vertical.value.invoke() as Float?
                }
                Unit
            }

            // Removes the attach-state listener from the container.
            28 -> {
                (receiver as ComposeContainer).removeOnAttachStateChangeListener(argument as AttachListener)
                Unit
            }

            else -> {
                (receiver as C_2).c(argument as M_2)
                Unit
            }
        }
    }
}
