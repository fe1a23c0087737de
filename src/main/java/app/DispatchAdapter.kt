/*
 * Routes many unrelated callback interfaces through one adapter, where the integer kind and the
 * target object decide what each call does. A constructor either takes an explicit target or
 * derives one from the kind, and kind 6 also normalises a Container's capture-target options
 * before use. Most overrides cast target to the one type they need (Completer, Recorder,
 * MutableState, Dispatcher, InsetsState and others) and forward to it, so calling an override on
 * an adapter built with a different target fails at the cast. Option lookups go to CaptureUtils
 * with this adapter as receiver, and the flow helpers launch coroutines whose completion runs a
 * supplied NullaryFunction.
 */
package app

import app.dispatch.CaptureUtils
import app.dispatch.CaptureKeys
import app.dispatch.Resolver
import app.dispatch.ShortcutPredicates

import app.flow.collectors.ActionLambda

import app.flow.builders.CollectorState
import app.flow.builders.DefaultErrorHandler
import app.flow.builders.DefaultPredicate
import app.flow.builders.DefaultTransform
import app.flow.builders.FlowCollector
import app.flow.builders.FlowState
import app.flow.builders.Identity

import app.capture.CaptureTarget
import app.dispatch3.ResourceHandle

import app.targets.TargetOptions

import app.functional.Resolvable
import app.functional.ResultValue
import app.functional.ScopeKind
import app.functional.ConfigKeys
import app.functional.ConfigSnapshot
import app.functional.LockHolder
import app.functional.OptionKey
import app.functional.Store
import app.functional.Container
import app.functional.Scopes
import app.functional.StoredValue
import app.functional.Provider

import app.ui.composables.MappingFlow

import android.location.Location
import android.view.KeyEvent
import android.view.View

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task

import app.ride.ui.Assertions
import app.checks.KeyCodes

import app.camera.compose.CoroutineHelper

import app.functional.NullaryFunction
import app.functional.BinaryFunction

import app.util.PlatformCompat

import app.activity.Dispatcher
import app.api.ApiException
import app.api.tasks.TaskSource
import app.binder.BinderProxy
import app.binding.ValueBinding
import app.compat.CompatEntry
import app.compat.CompatRegistry
import app.compose.MutableState
import app.concurrent.FutureResolver
import app.concurrent.ListenableResult
import app.coroutines.CoroutineBuilders
import app.coroutines.CoroutineScope
import app.coroutines.Job
import app.dispatch3.Registry
import app.flows.CoroutineRunner
import app.futures.Future2
import app.futures.ResultObserver
import adapter.Call2
import adapter.CallResult
import app.http.Callback2
import adapter.Response2
import app.input.KeyEventMeta
import app.input.KeyInput
import app.input.KeyMetaUtils
import app.insets.InsetsState
import app.jobs.WorkContinuation
import app.lifecycle.Disposable
import app.location.LocationUpdateListener
import app.log.Logger
import app.maps.MapAction
import app.network.NetworkClient
import app.network.options.RequestParams
import app.parcel.ParcelUtils
import app.payments.PaymentDetails
import app.payments.PaymentLauncher
import app.payments.ResultListener
import app.payments.records.AuthRecord
import app.payments.records.SetupRecord
import kotlin.reflect.impl.MemberHolder
import app.remote.CompletionStub
import app.remote.ParcelFactory
import app.remote.ParcelValue
import app.remote.RemoteClient
import app.remote.RemoteService
import app.services.Preconditions
import app.services.ServiceClient
import app.state.StateAwaiter
import app.tasks.CompleteListener
import app.tasks.PendingResult
import app.taskimpl.TaskCompletion
import app.tasks.Completer
import app.tasks.ListenerHolder
import app.tasks.ListenerNotifier
import app.tasks.RemoteInvocation
import app.video.Recorder
import app.work.ClientHolder

import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import app.ui2.WindowInsets
import app.ui2.InsetsCallback

// One adapter type for many callbacks; `kind` selects which behaviour applies to `target`.
class DispatchAdapter(@JvmField var kind: Int, @JvmField val target: Any?) : Resolver, ResultObserver, Resolvable, Disposable, Provider, FutureResolver, StateAwaiter, ListenerNotifier, ValueBinding, PaymentLauncher, InsetsCallback, CompleteListener, RemoteInvocation, Callback2 {
    companion object {
        // Default target object for each kind
        private fun initialTarget(kind: Int): Any? = when (kind) {
            // Kinds not listed below get the CompatEntry registered in CompatRegistry, and the
            // cast fails if that lookup yields anything else.
            1 -> ShortcutPredicates.standard
            3 -> AtomicInteger(0)
            6 -> Container.create()
            8 -> AtomicBoolean(false)
            9 -> LockHolder(Any())
            // Backing the set with a WeakHashMap lets members drop out once nothing else
            // references them.
            11 -> Collections.newSetFromMap(WeakHashMap())
            17 -> ConcurrentHashMap<Any, Any>()
            22 -> Registry()
            else -> CompatRegistry.instance.lookup(CompatEntry::class.java) as CompatEntry
        }

        @JvmStatic
        fun createListenerKey(listener: Any?, listenerType: String?): ListenerHolder {
            // Both arguments are checked through Preconditions before they are wrapped, so invalid
            // input is reported here rather than inside the holder.
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotEmpty(listenerType, "Listener type must not be empty")
            return ListenerHolder(listener, listenerType)
        }

        // Bits of flags mark the arguments that take their default value.
        @JvmStatic
        fun startFlowDefault(dispatchAdapter: DispatchAdapter, flowKey: CoroutineScope, onValue: Function1<*, *>?, onComplete: Function1<*, *>?, onError: BinaryFunction?, fnPair: BinaryFunction?, unit: NullaryFunction?, flags: Int): Job {
            // Arguments map by position, so onComplete becomes startFlow's onError and onError
            // becomes its first BinaryFunction. With flags = 10 (bits 2 and 8), onValue is
            // replaced by DefaultTransform and onError by DefaultErrorHandler, while onComplete,
            // fnPair and unit pass through unchanged. Bits 1 and 4 are never read, and onComplete
            // has no default bit.
            return dispatchAdapter.startFlow(flowKey, if (flags and 2 != 0) DefaultTransform(1, null) else onValue, onComplete, if (flags and 8 != 0) DefaultErrorHandler(2, null) else onError, if (flags and 16 != 0) DefaultPredicate(2, null) else fnPair, if (flags and 32 != 0) Identity.INSTANCE else unit)
        }

        @JvmStatic
        fun collectFlow(dispatchAdapter: DispatchAdapter, flowKey: CoroutineScope, onValue: Function1<*, *>?, onComplete: BinaryFunction?, fnPair: BinaryFunction?, unit: NullaryFunction?) {
            // Each call gets its own CollectorState. The Job is not returned, and completion runs
            // unit through ActionLambda with 2, where startFlow passes 1.
            val state = CollectorState(1, null)
            CoroutineBuilders.launch(flowKey, null, 0, FlowCollector(onValue, onComplete, fnPair, state, null), 3).onCompletion(ActionLambda(unit, 2))
        }
    }

    /**
     * The factory argument is ignored; the value becomes the kind 18 target that accept later
     * writes into the outgoing parcel.
     */
    constructor(factory: ParcelFactory, value: ParcelValue) : this(18, value)

    /**
     * The target comes from initialTarget, and for kind 6 that fresh Container is normalised right
     * away.
     */
    constructor(kind: Int) : this(kind, initialTarget(kind)) {
        if (kind == 6) {
            applyTargetDefaults(target as Container)
        }
    }

    /**
     * Normalises the caller's own Container in place, so the caller sees the options inserted by
     * applyTargetDefaults.
     */
    constructor(config: Container) : this(6, config) {
        applyTargetDefaults(config)
    }

    /**
     * Forces targetClass to CaptureTarget, keeps an existing targetName or generates one, and sets
     * the type option to 2. A retrieve that throws IllegalArgumentException counts as unset. For
     * example, an empty container ends with CaptureTarget, a name of the form
     * canonicalName-<random UUID>, and type 2.
     */
    private fun applyTargetDefaults(config: Container) {
        var targetName: Any? = null
        var targetClass: Any? = null
        try {
            targetClass = config.retrieve(TargetOptions.targetClass)
        } catch (e: IllegalArgumentException) {
            // option not set
        }
        val configuredClass = targetClass as Class<*>?
        if (configuredClass != null && configuredClass != CaptureTarget::class.java) {
            // The check runs before any insert, so a container naming another class is left
            // unmodified when this throws.
            throw IllegalArgumentException("Invalid target class configuration for $this: $configuredClass")
        }
        config.insert(TargetOptions.targetClass, CaptureTarget::class.java)
        try {
            targetName = config.retrieve(TargetOptions.targetName)
        } catch (e: IllegalArgumentException) {
            // option not set
        }
        if (targetName == null) {
            // The random UUID suffix keeps generated names distinct across adapters that share the
            // default class name.
            val name = CaptureTarget::class.java.canonicalName + "-" + UUID.randomUUID()
            config.insert(TargetOptions.targetName, name)
        }
        config.insert(ConfigKeys.typeOption, 2)
    }

    override fun optionPriority(key: OptionKey): ResultValue = CaptureUtils.optionPriority(this, key)

    /**
     * Turns a key event into an integer command code, or 0 when nothing matches. Order matters:
     * shortcut plus Shift is tested first, then the shortcut alone, then Ctrl, then Shift with
     * navigation keys, and finally unmodified keys.
     */
    override fun mapKeyCode(event: KeyEvent): Int {
        val keyInput = KeyInput(event)
        @Suppress("UNCHECKED_CAST")
        val isShortcut = target as Function1<KeyInput, Boolean>
        val shortcutWithShift = isShortcut.invoke(keyInput) && (event.isShiftPressed)
        // Shortcut plus Shift returns at once: Z gives 47 and every other key gives 0 instead of
        // falling through. By contrast, shortcut plus Z without Shift gives 46.
        if (shortcutWithShift) {
            return if (KeyMetaUtils.matches(KeyCodes.fromNative(event.keyCode), CaptureKeys.keyZ)) 47 else 0
        }
        val shortcutPressed = isShortcut.invoke(KeyInput(event))

        if (shortcutPressed) {
            val meta = KeyEventMeta.keyOf(event)
            return if (KeyMetaUtils.matches(meta, CaptureKeys.keyC) || KeyMetaUtils.matches(meta, CaptureKeys.keyInsert)) 17
                else if (KeyMetaUtils.matches(meta, CaptureKeys.keyV)) 18
                else if (KeyMetaUtils.matches(meta, CaptureKeys.keyX)) 19
                else if (KeyMetaUtils.matches(meta, CaptureKeys.keyA)) 26
                else if (KeyMetaUtils.matches(meta, CaptureKeys.keyY)) 47
                else if (KeyMetaUtils.matches(meta, CaptureKeys.keyZ)) 46
                else 0
        }

        // Ctrl held while the shortcut predicate is false stops here with 0, so Ctrl with an arrow
        // never reaches the arrow mappings below.
        if (event.isCtrlPressed) {
            return 0
        }

        if (event.isShiftPressed) {
            val meta = KeyCodes.fromNative(event.keyCode)
            if (KeyMetaUtils.matches(meta, CaptureKeys.keyLeft)) return 27
            if (KeyMetaUtils.matches(meta, CaptureKeys.keyRight)) return 28
            if (KeyMetaUtils.matches(meta, CaptureKeys.keyUp)) return 29
            if (KeyMetaUtils.matches(meta, CaptureKeys.keyDown)) return 30
            if (KeyMetaUtils.matches(meta, CaptureKeys.keyPageUp)) return 31
            if (KeyMetaUtils.matches(meta, CaptureKeys.keyPageDown)) return 32
            if (KeyMetaUtils.matches(meta, CaptureKeys.keyMoveHome)) return 39
            if (KeyMetaUtils.matches(meta, CaptureKeys.keyMoveEnd)) return 40
            // Shift plus Insert yields 18, the same code as shortcut plus V and the plain paste
            // key.
            if (KeyMetaUtils.matches(meta, CaptureKeys.keyInsert)) return 18
            return 0
        }

        val meta = KeyCodes.fromNative(event.keyCode)
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyLeft)) return 1
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyRight)) return 2
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyUp)) return 11
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyDown)) return 12
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyPageUp)) return 13
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyPageDown)) return 14
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyMoveHome)) return 7
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyMoveEnd)) return 8
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyEnter)) return 44
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyBackspace)) return 20
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyDelete)) return 21
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyPaste)) return 18
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyCut)) return 19
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyCopy)) return 17
        if (KeyMetaUtils.matches(meta, CaptureKeys.keyTab)) return 45
        return 0
    }

    /**
     * Reports a finished Task to the Completer target. Success completes it, and any failure goes
     * to the same object seen as a TaskSource, with a Status chosen by cause.
     */
    override fun onComplete(task: Task<*>) {
        val source = target as Completer
        if (task.isSuccessful) {
            source.complete()
            return
        }
        // Unsuccessful tasks are assumed to also be PendingResult. Cancellation is checked first,
        // so a cancelled task reports Status.i whatever its exception.
        val pendingResult = task as PendingResult
        if (pendingResult.canceled) {
            val status = Status.i
            (source as TaskSource).fail(status)
            return
        }
        val exception = task.exception
        // An ApiException passes on its own status, while any other exception, or none at all,
        // falls back to Status.g.
        if (exception is ApiException) {
            val statusCode = exception.status
            (source as TaskSource).fail(statusCode)
            return
        }
        val status2 = Status.g
        (source as TaskSource).fail(status2)
    }

    override fun resolveAll(key: OptionKey): Set<out Any?> = CaptureUtils.resolveAll(this, key)

    override fun putValue(key: OptionKey, value: Any?): Any? = CaptureUtils.putValue(this, key, value)

    override fun awaitState(continuation: WorkContinuation): Any? {
        // The result is the first value of the ClientHolder's state flow as passed through
        // MappingFlow, awaited on the supplied continuation.
        val outputFlow = (target as ClientHolder).state
        return CoroutineRunner.awaitFirst(MappingFlow(outputFlow, 5), continuation)
    }

    override fun submitUpdate(s1: String?, s2: String?, s3: String?, listener: ResultListener?) {
        // Packs the three strings and the listener into an AuthRecord for the Dispatcher target.
        // submitSetup does the same with a SetupRecord.
        val record = AuthRecord(s1, s2, s3, listener, true)
        (target as Dispatcher).launch(record, null)
    }

    /**
     * memberHolder is unused; the written value is what currentValue reads back.
     */
    override fun emit(action: Any?, memberHolder: MemberHolder?) {
        (target as MutableState).value = action
    }

    override fun onError(t: Throwable) {
        // Kind 5 only closes its ResourceHandle; every other kind treats the target as a Recorder.
        when (kind) {
            5 -> {
                (target as ResourceHandle).close()
            }
            else -> {
                val recorder = target as Recorder
                // The recording must exist before its finished flag is read, and an already
                // finished recording leaves the recorder untouched.
                Assertions.checkState("In-progress recording shouldn't be null", recorder.inProgressRecording != null)
                if (!recorder.inProgressRecording.finished) {
                    Logger.debug("Recorder", "Encodings end with error: $t")
                    // Finishing code 8 is used when no error cause is stored, and 6 when one is.
                    if (recorder.errorCause == null) {
                        recorder.finishEncoding(8)
                    } else {
                        recorder.finishEncoding(6)
                    }
                }
            }
        }
    }

    override fun putTyped(key: OptionKey, priority: ResultValue): Any? = CaptureUtils.putTyped(this, key, priority)

    override fun currentValue(owner: Any?): Any? = (target as MutableState).value

    override fun submitSetup(s1: String?, s2: String?, s3: String?, listener: ResultListener?) {
        val record = SetupRecord(s1, s2, s3, listener, true)
        (target as Dispatcher).launch(record, null)
    }

    override fun getStore(): Store = target as Container

    /**
     * Sends a one-way binder transaction with code 1 to the client's service. The parcel carries
     * the CompletionStub wrapping the TaskCompletion first, then the ParcelValue target, and the
     * receiver reads them in that order. A one-way call has no reply parcel, so the outcome can
     * only come back through the stub.
     */
    override fun accept(action: Any?, consumer2: Any?) {
        val client: ServiceClient = action as RemoteClient
        val completion = consumer2 as TaskCompletion
        val callback = CompletionStub(0, completion)
        val local: BinderProxy = client.getService() as RemoteService
        val data = local.obtainData()
        ParcelUtils.writeBinder(data, callback)
        ParcelUtils.writeParcelable(data, target as ParcelValue)
        local.transactOneway(data, 1)
    }

    /**
     * Unregisters the Dispatcher target, the same object the submit methods launch records on.
     */
    override fun stop() {
        (target as Dispatcher).unregister()
    }

    fun startFlow(
        flowKey: CoroutineScope,
        onSuccess: Function1<*, *>?,
        onError: Function1<*, *>?,
        fnPair: BinaryFunction?,
        fnPair2: BinaryFunction?,
        unit: NullaryFunction?
    ): Job {
        // FlowState receives this adapter along with every callback. The launched Job gets unit as
        // its completion action and is returned to the caller.
        val state = FlowState(onError, fnPair, fnPair2, this, onSuccess, null)
        val job = CoroutineBuilders.launch(
            flowKey,
            null,
            0,
            state,
            3
        )
        job.onCompletion(ActionLambda(unit, 1))
        return job
    }

    override fun createDeferredPayment(paymentIdentifier: String?, token: String?, paymentDetails: PaymentDetails?, fingerprintSessionId: String?, provider: String?) {
        TODO("Instant Debits do not support deferred payments yet")
    }

    override fun setResult(deferred: ListenableResult): Any? {
        val future = target as Future2
        // The completer may be set only once, so a second call fails this state check before
        // anything is overwritten.
        Assertions.checkState("The result can only set once!", future.completer == null)
        future.completer = deferred
        // The returned string is only a label built from this adapter's toString.
        return "ListFuture[$this]"
    }

    suspend fun fetchData(url: String?, body: String?) =
        CoroutineHelper.execute(target as NetworkClient, body, RequestParams(url, null, 6))

    override fun find(key: OptionKey): Any? = CaptureUtils.find(this, key)

    override fun createDeferredPaymentWithId(paymentIdentifier: String?, token: String?, paymentDetails: PaymentDetails?, placeId: String?, placeName: String?, priceType: Int?, fareId: String?) {
        TODO("Instant Debits do not support deferred payments yet")
    }

    override fun getDefaultScope(): ScopeKind = Scopes.defaultKind

    override fun register(action: MapAction) {
        CaptureUtils.register(this, action)
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        // Left, top and right are copied into InsetsState before applyInsets runs; bottom is not
        // copied. The same insets object is returned unchanged.
        val insets = windowInsets.insetLeft()
        val b = target as InsetsState
        b.insetLeft = insets
        b.insetTop = windowInsets.insetTop()
        b.insetRight = windowInsets.insetRight()
        b.applyInsets()
        return windowInsets
    }

    override fun onFailure(call: Call2, t: Throwable) {
        // A failed call completes the CompletableFuture target exceptionally with t through
        // PlatformCompat.
        PlatformCompat.failFuture(target as CompletableFuture<*>, t)
    }

    override fun onResponse(call: Call2, response: Response2) {
        // A received response is handed to the CallResult target through PlatformCompat.
        PlatformCompat.completeDeferred(target as CallResult, response)
    }

    override fun onSuccess(result: Any?) {
        // Kind 5 ignores success; other kinds finish the Recorder with its stored nextState.
        when (kind) {
            5 -> {
            }
            else -> {
                Logger.debug("Recorder", "Encodings end successfully.")
                val recorder = target as Recorder
                recorder.finishEncoding(recorder.nextState)
            }
        }
    }

    /**
     * Snapshots the Container target through Scopes.from and wraps the result in a StoredValue.
     */
    override fun buildConfig(): ConfigSnapshot = StoredValue(Scopes.from(target as Container))

    override fun notifyLocation(action: Any?) {
        // The listener must also be the concrete controller class it is cast to below, and it
        // receives the Location target.
        val listener = action as LocationUpdateListener
        val location = target as Location
        (listener as com.onesignal.location.internal.controller.impl.f_2).onLocationChanged(location)
    }

    override fun getAll(): Set<Any?> = CaptureUtils.getAll(this)

    override fun contains(key: OptionKey): Boolean = CaptureUtils.contains(this, key)
}
