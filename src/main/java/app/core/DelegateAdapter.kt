/*
 * Adapts one untyped delegate object to many unrelated callback and factory interfaces, with each
 * method casting delegate to the type it needs at the moment of the call. The constructor used
 * decides which methods can work: a method whose cast does not match the stored delegate throws
 * ClassCastException, so each construction must be paired with its matching methods. Several pairs
 * share state through the delegate, such as the bitmap cache filled by cacheBitmap, the request
 * vector drained by cancelRequests and resumeRequests, and the pointer map updated by
 * mergeTimedEntries. Apart from delegate, the adapter keeps no state of its own.
 */
package app.core

import android.content.ContentProviderClient
import android.database.Cursor
import android.graphics.Bitmap
import android.location.Location
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import androidx.camera.view.PreviewView
import animation.AnimationStates
import animation.DecaySpec
import animation.DefaultFloatSpec
import animation.FloatSpec
import animation.FloatSpecs
import api.ApiCallback
import audio.AudioEventTask
import audio.AudioRenderer
import cache.BitmapMemoryCache
import callbacks.SimpleCallback
import camera.PreviewSurfaceProvider
import camera.PreviewSurfaceRequest
import caps.Capabilities
import checks.Checks
import codec.BufferEnqueuer
import collection.ObjectVector
import compat.FutureCompat
import concurrent.DispatcherPool
import concurrent.PendingContinuation
import concurrent.Scopes
import decay.AnimationContinuation
import decay.AnimationResult
import decay.DecayAnimator
import decay.DecayRunner
import decay.StepListener
import decoder.SampleCrypto
import encoders.SessionTransformer
import executors.MainExecutors
import factory.HandleFactory
import fling.FlingPhysics
import fonts.FontQuery
import gesture.MotionScope
import gesture.PendingRequest
import http.CallFuture
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import http.HttpStatusError
import http.Tracing
import input.PointerEvents
import inject.InstanceProvider
import io.sentry.SentryDate
import io.sentry.SentryDateProvider
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.internal.debugmeta.c_2
import io.sentry.m0_2
import io.sentry.util.d_2
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import layout.RootView
import lifecycle.Releasable
import listeners.ResultListener
import location.LocationRefresh
import location.TrackerEvent
import media.MediaFormatInfo
import media.MimeTypeUtil
import menu.MenuCallback
import menu.MenuModel
import observers.PreviewListener
import panels.AppDelegate
import panels.PanelState
import physics.PhysicsConstants
import physics.ScrollFriction
import platform.Logs
import platform.Sdk
import pointer.PointerChange
import pointer.PointerData
import pointer.PointerSnapshot
import pointer.PositionCalculator
import preview.PreviewImpl
import providers.LazyProvider
import runtime.RuntimeTransportSource
import search.ArraySearch
import service.ServiceHandle
import service.ServiceSource
import sessions.SessionEvent
import sparse.LongMap
import sparse.SparseArrays
import support.DebugLog
import support.ThreadCheck
import tasks.SurfaceRequestTask
import token.TokenHeader
import tracking.LocationTracker
import transport.EventPriority
import transport.PayloadEncoding
import transport.TransportEvent
import transport.TransportSource
import unit.DisplayDensity
import viewimpl.StreamStateObserver
import viewimpl.SurfaceViewImpl
import viewimpl.TextureViewImpl

class DelegateAdapter : ResultListener, HttpCallback, PreviewSurfaceProvider, BufferEnqueuer, FontQuery,
    SentryDateProvider, MenuCallback, FloatSpecs, HandleFactory, Releasable, DecayAnimator {

    /**
     * Object whose runtime type decides which of the adapter's methods are usable; it is public
     * and mutable, so it can be replaced after construction.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(callback: ApiCallback) {
        Checks.checkNotNull(callback)
        delegate = callback
    }

    /**
     * Deceleration grows linearly with display density: a density of 1.0 gives 1.0 × 386.0878 ×
     * 160 × 0.84, about 51,890, and a density of 2.0 gives about 103,780.
     */
    constructor(density: DisplayDensity) {
        val friction = ScrollFriction.value
        val physics = FlingPhysics()
        physics.friction = friction
        val scale = density.density()
        val baseValue = PhysicsConstants.baseValue
        physics.deceleration = scale * 386.0878f * 160.0f * 0.84f
        delegate = physics
    }

    /**
     * Kind codes choose the delegate, and any code not listed falls back to an empty set, which
     * isSupportedEncoding then treats as allowing only the b64 parameter. Kind 15 feeds
     * cacheBitmap, 24 feeds mergeTimedEntries and 27 feeds cancelRequests and resumeRequests.
     */
    constructor(kind: Int) {
        when (kind) {
            13 -> delegate = SimpleCallback(10)
            15 -> {
                // an eighth of the heap, in kilobytes
                val maxSize = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
                // For example, a 512 MB heap gives 524288 KB, so the cache limit is 65536.
                delegate = BitmapMemoryCache(maxSize, 2)
            }
            16 -> delegate = SentryAndroidOptions::class.java
            17 -> delegate = if (!d_2.a && d_2.b) m0_2(7) else m0_2(8)
            24 -> delegate = LongMap<PointerSnapshot>()
            27 -> delegate = ObjectVector(arrayOfNulls<PendingRequest>(16))
            else -> delegate = Collections.emptySet<Any>()
        }
    }

    /**
     * Leaves delegate null, so every method that casts it to a non-null type fails until delegate
     * is assigned; query and close accept null.
     */
    constructor()

    /**
     * Must run on the main thread: calls from other threads are re-posted to the view's main
     * executor as a SurfaceRequestTask, and the current call returns without doing any work.
     */
    override fun onSurfaceRequested(request: PreviewSurfaceRequest) {
        val mainThread = ThreadCheck.isMainThread()
        val previewView = delegate as PreviewView
        if (!mainThread) {
            MainExecutors.of(previewView.context).execute(SurfaceRequestTask(27, this, request))
            return
        }
        DebugLog.debug("PreviewView", "Surface requested by Preview.")
        val camera = request.camera

        previewView.h = camera.cameraInfo()

        // Transformation updates arrive on the main executor, at a listener that holds this
        // adapter, the camera and the request.
        request.setTransformationListener(MainExecutors.of(previewView.context), PreviewListener(this, camera, request, 6))

        val impl = previewView.b
        val implMode = previewView.a

        // The implementation is rebuilt unless it is already a SurfaceViewImpl and the static
        // PreviewView.b result is false; when it is rebuilt, that same result picks
        // TextureViewImpl when true and SurfaceViewImpl when false.
        if (impl !is SurfaceViewImpl || PreviewView.b(request, implMode)) {
            val useTextureView = PreviewView.b(request, previewView.a)
            val transform = previewView.c
            val newImpl: PreviewImpl
            if (useTextureView) {
                val textureImpl = TextureViewImpl(previewView, transform)
                newImpl = textureImpl
                // A new texture implementation starts unreleased, with an empty pending-result
                // holder.
                textureImpl.released = false
                textureImpl.pendingResult = AtomicReference()
            } else {
                newImpl = SurfaceViewImpl(previewView, transform)
            }
            previewView.b = newImpl
        }

        // The stream observer is stored on the view, registered for camera state changes on the
        // main executor and handed to the implementation's listener, so all three refer to the
        // same instance.
        val pe = StreamStateObserver(camera.cameraInfo(), previewView.e, previewView.b)
        previewView.f.set(pe)
        camera.cameraState().addObserver(MainExecutors.of(previewView.context), pe)
        previewView.b.onSurfaceRequested(request, PreviewListener(this, pe, camera, 7))
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    override fun flush() {
    }

    override fun waitUntilIdle() {
    }

    /**
     * Returns null without querying when no client is held, and also when the remote call throws
     * RemoteException, so callers cannot tell a missing provider from a failed one. The selection
     * is fixed to one placeholder, which is filled from selectionArgs.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = delegate as ContentProviderClient?
        return if (client == null) {
            null
        } else try {
            client.query(
                uri, projection, "query = ?", selectionArgs, null, null
            )
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun setParameters(bundle: Bundle) {
        (delegate as MediaCodec).setParameters(bundle)
    }

    /**
     * The offset is always 0, and flags and the timestamp are swapped into MediaCodec's argument
     * order.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (delegate as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Releases the client when one is held; a null delegate makes this a no-op.
     */
    override fun close() {
        (delegate as ContentProviderClient?)?.release()
    }

    /**
     * Passes the crypto's framework info with offset 0, in the same way as queueInputBuffer.
     */
    override fun queueSecureInputBuffer(index: Int, crypto: SampleCrypto, presentationTimeUs: Long, flags: Int) {
        val info = crypto.frameworkInfo
        (delegate as MediaCodec).queueSecureInputBuffer(index, 0, info, presentationTimeUs, flags)
    }

    /**
     * A closing submenu is resolved to its root menu, so the search looks for the panel that owns
     * the root. For a submenu, the owner is told the panel closed with the root menu, and the
     * panel is closed with true. For a root menu, allMenusAreClosing is passed through.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        val rootMenu = menu.getRootMenu()
        var i = 0
        val isSubMenu = rootMenu !== menu
        val closingMenu = if (isSubMenu) rootMenu else menu
        val owner = delegate as AppDelegate
        val panels = owner.panels
        // A null panel array counts as empty, so the loop ends at once with no panel and nothing
        // is closed.
        val count = panels?.size ?: 0
        var panel: PanelState?

        while (true) {
            if (i >= count) {
                panel = null
                break
            }
            panel = panels!![i]
            // Null slots are skipped, and panels match by identity, not equality.
            if (panel != null && panel.menu === closingMenu) {
                break
            }
            i++
        }

        if (panel != null) {
            if (isSubMenu) {
                owner.callOnPanelClosed(panel.featureId, panel, rootMenu)
                owner.closePanel(panel, true)
            } else {
                owner.closePanel(panel, allMenusAreClosing)
            }
        }
    }

    override fun animate(
        scope: MotionScope,
        initialValue: Float,
        velocity: Float,
        listener: StepListener,
        continuation: AnimationContinuation
    ): Any? {
        // The animation state starts at 0 with the given velocity; initialValue is passed to
        // DecayRunner separately.
        val b = AnimationStates.create(0.0f, velocity, 28)
        val w = delegate as DecaySpec
        val obj = DecayRunner.run(scope, initialValue, b, w, listener, continuation)
        // COROUTINE_SUSPENDED is passed through untouched so that a suspending caller can resume
        // later; any other value must be an AnimationResult.
        return if (obj === COROUTINE_SUSPENDED) obj else obj as AnimationResult
    }

    override fun create(): ServiceHandle {
        return ServiceHandle(((delegate as InstanceProvider).get() as ServiceSource))
    }

    /**
     * The index is ignored, and every index returns the same delegate spec.
     */
    override fun get(index: Int): FloatSpec {
        return (delegate as DefaultFloatSpec)
    }

    /**
     * Continuations are copied into an array first, because cancelling one is expected to remove
     * its request from the vector. If any request is still present after all are cancelled,
     * IllegalStateException is thrown. An empty vector cancels nothing and passes the check.
     */
    fun cancelRequests(cause: CancellationException) {
        val requests = delegate as ObjectVector<*>
        var i = 0
        val size = requests.size
        val continuations = arrayOfNulls<PendingContinuation>(size)

        for (index in 0 until size) {
            continuations[index] = (requests.content[index] as PendingRequest).continuation
        }

        while (i < size) {
            continuations[i]!!.cancel(cause)
            i++
        }

        if (!requests.isEmpty()) {
            throw IllegalStateException("uncancelled requests present".toString())
        }
    }

    /**
     * Each waiting request is resumed with Unit in index order, and then the vector is cleared in
     * one step, so this path does not rely on resumption removing entries.
     */
    fun resumeRequests() {
        val requests = delegate as ObjectVector<*>
        for (i in 0..requests.size - 1) {
            (requests.content[i] as PendingRequest).continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    /**
     * A header with no critical parameters is accepted. Otherwise every critical name must be b64
     * or appear in the delegate set, and the first unknown name returns false. With the empty-set
     * delegate from the kind constructor, a critical set of {b64} passes and {b64, zip} fails.
     */
    fun isSupportedEncoding(header: TokenHeader): Boolean {
        val critical = header.criticalParams ?: return true

        for (name in critical as Set<String>) {
            if (Collections.singleton("b64").contains(name) ||
                Collections.unmodifiableSet(delegate as Set<String>).contains(name)
            ) {
                continue
            }
            return false
        }
        return true
    }

    fun reportSession(event: SessionEvent) {
        // The transport is looked up on every call rather than kept. Events are JSON-encoded and
        // scheduled at default priority, and completion goes to a SimpleCallback.
        val factory = (delegate as LazyProvider).get() as TransportSource
        val encoding = PayloadEncoding("json")
        val transformer = SessionTransformer(25, this)
        (factory as RuntimeTransportSource)
            .getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(event, EventPriority.DEFAULT, null), SimpleCallback(24))
    }

    /**
     * The error is always logged. It reaches listeners only when the dispatcher has a handler, and
     * then it is posted to that handler's thread rather than delivered inline.
     */
    fun onAudioSinkError(exc: Exception) {
        Logs.error("MediaCodecAudioRenderer", "Audio sink error", exc)
        val dispatcher = (delegate as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(dispatcher, exc, 1))
        }
    }

    /**
     * Builds one change per pointer in the event, pairing its current data with the previous
     * sample kept in the delegate map. It then updates that map so the next event sees this one as
     * its previous sample.
     */
    fun mergeTimedEntries(event: c_2, calculator: PositionCalculator): PointerEvents {
        val list = event.b as List<*>
        val changes = LongMap<PointerChange>(list.size)
        val count = list.size

        for (i in 0 until count) {
            val data = list[i] as PointerData
            val id = data.id
            val previous = delegate as LongMap<PointerSnapshot>
            val snapshot = previous.get(id) as PointerSnapshot?

            val uptime: Long
            val position: Long
            val down: Boolean

            // A pointer with no stored snapshot gets its current uptime and position as previous
            // values and is reported as previously up, so its first change shows no movement.
            if (snapshot == null) {
                uptime = data.uptime
                position = data.position
                down = false
            } else {
                // Stored positions are in screen coordinates and are mapped back through the
                // calculator here, so the delta is measured in the view's current local space.
                position = (calculator as RootView).screenToLocal(snapshot.positionOnScreen)
                uptime = snapshot.uptime
                down = snapshot.down
            }

            val change = PointerChange(
                data.id, data.uptime, data.position, data.down, data.pressure,
                uptime, position, down, data.type, data.historical, data.scrollDelta, data.originalPosition
            )
            changes.put(data.id, change)

            val pointerId = data.id
            val isDown = data.down

            // Pressed pointers overwrite their snapshot, and released ones are removed so that a
            // later press with the same id starts fresh. For example, pointer 3 down at 100 and
            // then at 116 gives a change whose previous uptime is 100; when it lifts, its entry is
            // dropped.
            if (isDown) {
                previous.put(pointerId, PointerSnapshot(data.uptime, data.positionOnScreen, isDown))
            } else {
                // Removal is lazy: the slot is marked DELETED and the map is flagged as holding
                // garbage, instead of shifting the arrays. An id that is absent or already deleted
                // leaves the map unchanged.
                val index = ArraySearch.binarySearch(previous.keys, previous.size, pointerId)
                if (index >= 0) {
                    val values = previous.values
                    val stored = values[index]
                    val deleted = SparseArrays.DELETED
                    if (stored !== deleted) {
                        values[index] = deleted
                        previous.garbage = true
                    }
                }
            }
        }

        return PointerEvents(changes, event)
    }

    override fun now(): SentryDate {
        return (delegate as SentryDateProvider).now()
    }

    /**
     * Keys are stored as the decimal string of their hash code, and an existing entry is never
     * replaced, so the first bitmap put under a key stays. The check and the put run under the
     * adapter's lock, so two threads cannot both see the key missing and both insert.
     */
    fun cacheBitmap(key: String, bitmap: Bitmap) {
        synchronized(this) {
            if ((delegate as BitmapMemoryCache).get(key.hashCode().toString()) == null) {
                (delegate as BitmapMemoryCache).put(key.hashCode().toString(), bitmap)
            }
        }
    }

    override fun onFailure(call: HttpCall, e: Throwable) {
        FutureCompat.completeExceptionally(delegate as CompletableFuture<*>, e)
    }

    /**
     * A successful HTTP status completes the future with the body, and any other status completes
     * it with an HttpStatusError wrapping the response; transport failures arrive through
     * onFailure instead.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        if (response.raw.isSuccessful) {
            val future = delegate as CompletableFuture<*>
            val body = response.body
            FutureCompat.complete(future as CallFuture, body)
        } else {
            val future = delegate as CompletableFuture<*>
            val error = HttpStatusError(response)
            FutureCompat.completeWithError(future as CallFuture, error)
        }
    }

    /**
     * Only the root menu triggers the window callback, and only when the owner has an action bar
     * and is not destroyed; submenus are ignored. The method always returns true.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        if (menu === menu.getRootMenu()) {
            val owner = delegate as AppDelegate
            if (owner.hasActionBar) {
                val callback = owner.window.callback
                if (callback != null && !owner.destroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * Marks the tracker active on its first result, then takes the last entry of the delegate's
     * location list; an empty list only records a trace event.
     */
    override fun onResult(value: Any?) {
        val tracker = (value as TrackerEvent).tracker
        if (tracker.activeState.flow.value != true) {
            LocationTracker.markEvent()
            Tracing.record()
            tracker.activeFlag.update(null, true)
        }

        val locations = (delegate as LocationResult).a
        val size = locations.size
        val location: Location? = if (size == 0) null else locations[size - 1] as Location

        if (location == null) {
            LocationTracker.markEvent()
            Tracing.record()
        } else {
            tracker.setLocation(location, false)
            tracker.updates.signal(null)

            // Freshness is set once: a fix counts as fresh while its age is under
            // freshnessSeconds. With a fix at 100000 ms of elapsed realtime and a 30 s window, any
            // check before 130000 ms sets the flag.
            if (!(tracker.freshState.flow.value as Boolean)) {
                val fixTime = location.elapsedRealtimeNanos / 1000000
                if (tracker.freshnessSeconds * 1000 + fixTime > SystemClock.elapsedRealtime()) {
                    LocationTracker.markEvent()
                    Tracing.record()
                    tracker.freshFlag.update(null, true)
                }
            }

            // Running update and timeout jobs are cancelled before a new background refresh is
            // launched, so this path leaves only the newest refresh in updateJob.
            val updateJob = tracker.updateJob
            if (updateJob != null) {
                updateJob.cancel(null)
            }
            val timeoutJob = tracker.timeoutJob
            if (timeoutJob != null) {
                timeoutJob.cancel(null)
            }
            val context = tracker.dispatcher
            tracker.updateJob = Scopes.launch(
                Scopes.scopeOf(context), DispatcherPool.background, 0, LocationRefresh(tracker, null), 2
            )
        }
    }

    /**
     * Non-image types, including a null MIME type, get all-zero capabilities.
     * application/x-image-uri and unlisted image types get flags 1, and jpeg, webp, bmp and png
     * get 4. heif gets 4 only on SDK 26 or later, so image/heif on SDK 25 gives 1.
     */
    fun resolveImageFlags(format: MediaFormatInfo): Int {
        val mimeType = format.sampleMimeType
        if (mimeType == null || !("image" == MimeTypeUtil.getTopLevelType(mimeType) || "application/x-image-uri" == mimeType)) {
            return Capabilities.create(0, 0, 0, 0)
        }

        var flags = 1
        val sdkVersion = Sdk.version
        val mime = format.sampleMimeType
        when (mime) {
            "image/heif" -> {
                if (Sdk.version >= 26) {
                    flags = 4
                }
            }
            "image/jpeg", "image/webp", "image/bmp", "image/png" -> flags = 4
            else -> flags = 1
        }
        return Capabilities.create(flags, 0, 0, 0)
    }
}
