/*
 * Bundles many unrelated roles into one class. The integer in `a` marks the role, and the untyped
 * slots `b` and `c` hold that role's state. Each constructor picks a kind and fills the slots, and
 * each method casts the slots to the types it needs, so a method only works on an instance built
 * by the matching constructor. The roles include a client-report recorder that counts dropped
 * events and attaches them to outgoing envelopes, an envelope made of a header and items, a
 * use-case attach table, and a Reed-Solomon encoder with a cache of generator polynomials. Others
 * cover pointer hit paths, location-update registration and several one-shot callbacks. The
 * companion object adds a lazily created shared instance and stateless helpers.
 */
package io.sentry

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.SystemClock
import android.util.SparseIntArray
import awaiting.AwaitableCompletion
import base.Launcher
import base.RequestHolder
import binder.BinderProxy
import camera.AttachEntry
import camera.CaptureSessionConfig
import camera.SessionConfigCombiner
import camera.UseCaseSettings
import capture.CaptureRequestState
import capture.CaptureState
import capture.CaptureSubmission
import cards.AnalyticsFactory
import cards.ApiRepository
import cards.KeySupplier
import checks.ArgumentChecks
import collections.PointerMap
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Task
import com.stripe.android.networking.PaymentAnalyticsEvent
import app.ui2.Checks
import app.ui2.IsoDateUtils
import common.Lists
import common.Logs
import common.ThreadChecks
import payment.ErrorReporter
import crypto.ErrorReporterImpl
import encoders.FieldDescription
import errors.SdkException
import events.CloseEvent
import events.EventSink
import extractor.ExtractorSink
import extractor.TrackSink
import fallbacks.DefaultRangeSource
import features.ServiceFeature
import flows.ReadOnlyValue
import flows.StateFlows
import futures.ResultCallback
import holders.CompositeHolder
import imaging.CaptureException
import input.TargetNode
import io.sentry.clientreport.AtomicClientReportStorage
import io.sentry.clientreport.ClientReportKey
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.DiscardedEvent
import io.sentry.clientreport.IClientReportRecorder
import layout.Coordinates
import lifecycle.ScreenScope
import location.ListenerTransport
import location.LocationApis
import location.LocationClient
import location.LocationReceiver
import location.LocationRequestParams
import location.LocationRequestUpdate
import location.LocationServiceProxy
import location.ParcelWriter
import location.StatusCallback
import location.UpdateCallback
import media.MediaFormat
import media.MediaFormatBuilder
import media.MimeTypeUtils
import messaging.RpcClient
import messaging.RpcContinuations
import messaging.RpcExecutors
import metadata.MetadataRepository
import navigation.NavigationOptions
import network.AnalyticsExecutor
import network.RequestOptions
import options.BundleOptions
import params.BundleProvider
import params.BundleSource
import payments.PaymentSettings
import payments.PaymentSettingsStore
import pending.Completion
import playback.PlaybackSession
import pointer.HitNode
import ranges.AccountRangeSource
import ranges.LoadingMerge
import reedsolomon.GaloisField
import reedsolomon.GaloisPolynomial
import remote.Listenable
import reservation.ReservationActive
import reservation.ReservationClosed
import reservation.ReservationPending
import reservation.ReservationState
import results.ResultHandler
import results.ResultItem
import results.ResultListener
import shared.Assertions
import shared.FlowCombiner
import shared.Initialization
import shared.NavEvents
import app.ride.ui.RouteUtils
import solver.GoalRow
import solver.GoalVariable
import state.FlowHost
import state.PendingQueue
import state.StateBox
import support.ExtrasBundles
import support.ParameterBundles
import support.PendingResults
import app.tasks.CompletionSource
import app.tasks.TaskContinuation
import tracks.TrackIds
import ui.ActivityAction
import ui.FlowCallbacks
import ui.NodeContainer
import ui.StartAction
import ui.SuccessAction
import validation.Guard
import vectors.ObjectVector
import video.QualityFallback
import video.VideoQuality
import java.security.KeyFactory
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs

/**
 * The interface list lets one instance be handed out as whichever callback or recorder its kind
 * serves. Calling an interface method on an instance of another kind fails at the first slot cast.
 */
class R0_2 : TaskContinuation, ResultCallback, BundleProvider, Listenable, ResultListener, IClientReportRecorder {
  /**
   * Every constructor sets this kind code. Only toString reads it, and it branches on 10 and 11.
   */
  @JvmField
  var a: Int = 0

  /**
   * First untyped slot. Its type depends on the kind: client-report storage, envelope header,
   * Galois field, Resources, event sink, and so on.
   */
  @JvmField
  var b: Any? = null

  /**
   * Second untyped slot. Some methods replace it lazily, as D and s do, so null here can mean "not
   * built yet" rather than "absent".
   */
  @JvmField
  var c: Any? = null

  constructor(kind: Int, first: Any?, second: Any?) {
    a = kind
    b = first
    c = second
  }

  companion object {
    /**
     * Backs r(). Being volatile lets the double-checked locking in r() publish a fully built
     * instance to other threads.
     */
    @Volatile
    @JvmField
    var d: R0_2? = null

    /**
     * Compares the item type against eight known types in turn. A null type, or any type not
     * listed (ClientReport included), falls through to DataCategory.Default.
     */
    @JvmStatic
    fun g(itemType: SentryItemType?): DataCategory {
      if (SentryItemType.Event == itemType) {
        return DataCategory.Error
      }
      if (SentryItemType.Session == itemType) {
        return DataCategory.Session
      }
      if (SentryItemType.Transaction == itemType) {
        return DataCategory.Transaction
      }
      if (SentryItemType.UserFeedback == itemType) {
        return DataCategory.UserReport
      }
      if (SentryItemType.Profile == itemType) {
        return DataCategory.Profile
      }
      if (SentryItemType.Statsd == itemType) {
        return DataCategory.MetricBucket
      }
      if (SentryItemType.Attachment == itemType) {
        return DataCategory.Attachment
      }
      if (SentryItemType.CheckIn == itemType) {
        return DataCategory.Monitor
      }
      return DataCategory.Default
    }

    /**
     * Validates before building the kind-11 selector. The list must be non-null and non-empty, and
     * every element must be in VideoQuality.SUPPORTED; an element of another class fails at the
     * cast. Because emptiness is already rejected here, the constructor's own list-or-fallback
     * check always passes on this path.
     */
    @JvmStatic
    fun n(list: List<*>?, fallback: QualityFallback?): R0_2 {
      Assertions.checkNotNull(list, "qualities cannot be null")
      Assertions.checkArgument("qualities cannot be empty", !list!!.isEmpty())
      for (item in list) {
        val quality = item as VideoQuality
        val contains = VideoQuality.SUPPORTED.contains(quality)
        Assertions.checkArgument("qualities contain invalid quality: $quality", contains)
      }
      return R0_2(list, fallback)
    }

    /**
     * The unlocked check keeps later calls cheap, and the locked re-check stops two racing threads
     * from each creating an instance. R0_2(0) takes the default branch, so the shared instance
     * holds two CopyOnWriteArraySets.
     */
    @JvmStatic
    fun r(): R0_2? {
      if (d == null) {
        synchronized(R0_2::class.java) {
          if (d == null) {
            d = R0_2(0)
          }
        }
      }
      return d
    }

    /**
     * Counts how many full groups of `limit` fit in `count` items by closing a group whenever the
     * running count reaches the limit. For limit 2 and count 5, groups close at items 2 and 4, one
     * item is left over, and the result is 2. For any limit of 1 or more, the trailing check never
     * adds a partial group.
     */
    @JvmStatic
    fun t(count: Int, limit: Int): Int {
      var current = 0
      var groups = 0
      for (index in 0 until count) {
        if (++current == limit) {
          groups++
          current = 0
        } else if (current > limit) {
          groups++
          current = 1
        }
      }
      return if (current + 1 > limit) groups + 1 else groups
    }
  }

  /**
   * Adds only to a counter that already exists for this reason/category pair. Pairs missing from
   * the storage map are dropped without error, and a null count throws at the `!!`.
   */
  fun A(reason: String?, category: String?, countToAdd: Long?) {
    val key = ClientReportKey(reason, category)
    val counter = (b as AtomicClientReportStorage).a.get(key) as AtomicLong?
    if (counter != null) {
      counter.addAndGet(countToAdd!!)
    }
  }

  /**
   * Replays each discarded-event entry of a previous client report into the counters, so its
   * quantities are not lost when that report item is itself dropped. A null report does nothing.
   */
  fun B(report: io.sentry.clientreport.c_2?) {
    if (report == null) {
      return
    }
    for (item in report.b as List<*>) {
      val event = item as DiscardedEvent
      A(event.a, event.b, event.c)
    }
  }

  /**
   * Only updates use cases already in the table, so unknown ids are ignored and nothing is added.
   * The new entry inherits the old attached and active flags. Putting an existing key into a
   * LinkedHashMap keeps its original position, so the order seen by o, p and q is unchanged.
   */
  fun C(useCaseId: String, sessionConfig: CaptureSessionConfig, settings: UseCaseSettings) {
    val entries = c as LinkedHashMap<String, Any?>
    if (!entries.containsKey(useCaseId)) {
      return
    }
    val updated = AttachEntry(sessionConfig, settings)
    val previous = entries[useCaseId] as AttachEntry
    updated.attached = previous.attached
    updated.active = previous.active
    entries[useCaseId] = updated
  }

  /**
   * Creates the property map on first use. The key is a fixed class object, so each call replaces
   * the previous value instead of adding one. f reads this map.
   */
  fun D(value: com.google.android.gms.internal.mlkit_vision_face_bundled.z_2) {
    if (c as HashMap<*, *>? == null) {
      c = HashMap<Any?, Any?>()
    }
    (c as HashMap<Any?, Any?>)[com.google.android.gms.internal.mlkit_vision_face_bundled.D_2::class.java] = value
  }

  /**
   * Builds from the current value of the source in `b` at call time. getParameters passes the same
   * inputs to a different builder.
   */
  override fun I(): Bundle {
    return ExtrasBundles.build((b as BundleSource).value(), c as BundleOptions?, false)
  }

  /**
   * Failure path for a capture submission. If the request was cancelled, it returns at once and
   * neither posts an error nor finishes the completer. Otherwise a CaptureException is posted as
   * is, any other throwable is wrapped, and the main-thread check runs before posting. Together
   * with onSuccess, this means the completer is finished on either outcome.
   */
  override fun T(e: Throwable) {
    if (((b as RequestHolder).request as CaptureRequestState).cancelled) {
      return
    }
    val isCaptureError = e is CaptureException
    val submission = c as CaptureSubmission
    if (isCaptureError) {
      val pipeline = submission.pipeline
      val error = e as CaptureException
      ThreadChecks.checkMainThread()
      (pipeline.state as CaptureState).errors.post(error)
    } else {
      val pipeline = submission.pipeline
      val error = CaptureException("Failed to submit capture request", e)
      ThreadChecks.checkMainThread()
      (pipeline.state as CaptureState).errors.post(error)
    }
    submission.completer.finish()
  }

  /**
   * Records one lost event. Failures are logged rather than thrown, so recording never breaks the
   * caller's send path.
   */
  override fun a(reason: DiscardReason, category: DataCategory) {
    try {
      A(reason.reason, category.category, 1L)
    } catch (e: Throwable) {
      (c as SentryOptions).logger.g(SentryLevel.ERROR, e, "Unable to record lost event.")
    }
  }

  /**
   * Registers location updates for the listener held in `b`, using the request in `c`. It chooses
   * between two service calls depending on whether the client advertises a callback-capable
   * feature.
   */
  override fun accept(client: Any?, completion: Any?) {
    var supportsCallback = 1
    val completionSource = completion as CompletionSource
    val locationClient = client as LocationClient
    val api = LocationApis.API
    val holder = b as CompositeHolder
    val request = c as LocationRequest
    val registration = holder.registration()
    val listenerId = registration.id
    Objects.requireNonNull(listenerId)
    val features = locationClient.availableFeatures()
    // A null feature list counts as "unsupported", so older services always take the second
    // branch.
    if (features != null) {
      var index = 0
      var feature: ServiceFeature?
      while (true) {
        if (index >= features.size) {
          feature = null
          break
        }
        feature = features[index]
        if ("location_updates_with_callback" == feature.name) {
          break
        }
        index++
      }
      // The feature must be present and have a version of at least 1. Finding it by name alone is
      // not enough.
      if (feature == null || feature.version() < 1L) {
        supportsCallback = 0
      }
    } else {
      supportsCallback = 0
    }
    val listeners = locationClient.listeners
    // Holding the listener-map lock keeps the lookup, the reuse-or-replace decision and the
    // service call atomic against other registrations for the same id.
    synchronized(listeners) {
      var existing = locationClient.listeners.get(listenerId) as ListenerTransport?
      val transport: ListenerTransport
      // Without callback support, an existing transport is reused and only its registration is
      // refreshed. Clearing `existing` stops the old transport from also being passed on as
      // "previous". With support, a new transport always replaces the map entry.
      if (existing != null && supportsCallback == 0) {
        existing.holder.update(registration)
        transport = existing
        existing = null
      } else {
        transport = ListenerTransport(holder)
        locationClient.listeners.put(listenerId, transport)
      }
      // The callback path sends the previous transport (or null) alongside the new one, and writes
      // the receiver, request and status binder in that order.
      if (supportsCallback != 0) {
        val service: BinderProxy = locationClient.service() as LocationServiceProxy
        val name = listenerId.name()
        val previous = if (existing == null) null else existing
        val receiver = LocationReceiver(2, previous, transport, null, name)
        val statusCallback = StatusCallback(null, completionSource)
        val parcel = service.obtainData()
        ParcelWriter.write(parcel, receiver)
        ParcelWriter.write(parcel, request)
        parcel.writeStrongBinder(statusCallback)
        service.transact(parcel, 88)
      } else {
        // The fallback path wraps the request in parameters with an unlimited duration
        // (Long.MAX_VALUE). The completion source is reached through the update callback instead
        // of a status binder.
        val service: BinderProxy = locationClient.service() as LocationServiceProxy
        val params = LocationRequestParams(request, null, false, false, false, false, Long.MAX_VALUE)
        val updateCallback = UpdateCallback(completionSource, transport, 0)
        val name = listenerId.name()
        val update = LocationRequestUpdate(1, params, null, transport, null, updateCallback, name)
        val parcel = service.obtainData()
        ParcelWriter.write(parcel, update)
        service.transact(parcel, 59)
      }
    }
  }

  /**
   * Drains every counter with getAndSet(0), so each dropped count is reported once even while
   * other threads keep incrementing. Only non-zero counts become DiscardedEvents. If all are zero,
   * the same envelope object comes back. Otherwise a new kind-25 envelope with the original
   * header, the original items and one report item appended is returned.
   */
  override fun b(envelope: R0_2): R0_2 {
    val options = c as SentryOptions
    val date = IsoDateUtils.now()
    val storage = b as AtomicClientReportStorage
    val events = ArrayList<DiscardedEvent>()
    for (entry in (storage.a as Map<*, *>).entries) {
      val count = (entry.value as AtomicLong).getAndSet(0L)
      val quantity: Long = count
      if (count > 0L) {
        events.add(DiscardedEvent((entry.key as ClientReportKey).a, (entry.key as ClientReportKey).b, quantity))
      }
    }
    val report: io.sentry.clientreport.c_2?
    if (events.isEmpty()) {
      report = null
    } else {
      report = io.sentry.clientreport.c_2(events, date)
    }
    if (report == null) {
      return envelope
    }
    // Serialization errors are logged, and the untouched envelope is returned so sending can go on
    // without the report.
    try {
      options.logger.m(SentryLevel.DEBUG, "Attaching client report to envelope.")
      val items = ArrayList<SentryEnvelopeItem>()
      for (item in envelope.c as Iterable<*>) {
        items.add(item as SentryEnvelopeItem)
      }
      items.add(SentryEnvelopeItem.a(options.serializer, report))
      return R0_2(envelope.b as SentryEnvelopeHeader?, items)
    } catch (e: Throwable) {
      options.logger.g(SentryLevel.ERROR, e, "Unable to attach client report to envelope.")
      return envelope
    }
  }

  /**
   * Counts one dropped envelope item. A client-report item is not counted as one loss: its
   * contents are parsed and restored through B so the report's tallies survive. Every other item
   * adds 1 under the category that g maps its type to.
   */
  override fun c(reason: DiscardReason, item: SentryEnvelopeItem?) {
    val options = c as SentryOptions
    if (item == null) {
      return
    }
    try {
      val itemType = item.a.c
      if (SentryItemType.ClientReport == itemType) {
        try {
          B(item.c(options.serializer))
        } catch (e: Exception) {
          // Logs without the exception object. A report that fails to parse is skipped and its
          // counts are not restored.
          options.logger.m(SentryLevel.ERROR, "Unable to restore counts from previous client report.")
        }
      } else {
        A(reason.reason, g(itemType).category, 1L)
      }
    } catch (e: Throwable) {
      options.logger.g(SentryLevel.ERROR, e, "Unable to record lost envelope item.")
    }
  }

  // Adds a hit path for the pointer, reusing existing child nodes while they match.
  fun d(pointerId: Long, nodes: List<*>) {
    // Walks the node list from the root, searching each level's children by target equality. As
    // long as matches are found, the existing node is marked matched, given this pointer id and
    // descended into. At the first miss, merging stops for the rest of the list. For an existing
    // path A→B, input [A,B,C] reuses A and B and appends C under B. Input [A,D,B] reuses A, then
    // creates D under A and a new B under D.
    var parent = c as NodeContainer
    val size = nodes.size
    var merging = 1
    for (index in 0 until size) {
      val node = nodes[index] as TargetNode
      if (merging != 0) {
        val children = parent.children as ObjectVector
        val childCount = children.size
        var found: Any? = null
        if (childCount > 0) {
          val content = children.content
          var childIndex = 0
          do {
            val candidate = content[childIndex]
            if ((candidate as HitNode).target == node) {
              found = candidate
              break
            }
          } while (++childIndex < childCount)
        }
        val existing = found as HitNode?
        if (existing != null) {
          existing.matched = true
          existing.pointerIds.add(pointerId)
          parent = existing
          continue
        }
        // Once cleared, later nodes are never compared against existing children, even if one
        // would match further down.
        merging = 0
      }
      val newNode = HitNode(node)
      newNode.pointerIds.add(pointerId)
      (parent.children as ObjectVector).add(newNode)
      parent = newNode
    }
  }

  /**
   * Passes each item to c. A null envelope is ignored. An exception stops the loop, so items after
   * the failing one go unrecorded, and it is logged rather than thrown.
   */
  override fun e(reason: DiscardReason, envelope: R0_2?) {
    if (envelope == null) {
      return
    }
    try {
      for (item in envelope.c as Iterable<*>) {
        c(reason, item as SentryEnvelopeItem?)
      }
    } catch (e: Throwable) {
      (c as SentryOptions).logger.g(SentryLevel.ERROR, e, "Unable to record lost envelope.")
    }
  }

  /**
   * Returns a snapshot: the map set up by D is copied into an unmodifiable map, so later D calls
   * do not change a description already built. If D was never called, the properties are empty.
   */
  fun f(): FieldDescription {
    val properties: Map<Any?, Any?>
    if (c as HashMap<*, *>? == null) {
      properties = Collections.emptyMap()
    } else {
      val current = c as HashMap<Any?, Any?>
      properties = Collections.unmodifiableMap(HashMap(current))
    }
    val name = b as String?
    return FieldDescription(name, properties)
  }

  override fun getParameters(): Bundle {
    return ParameterBundles.build((b as BundleSource).value(), c as BundleOptions?, false)
  }

  /**
   * Needs a kind-21 instance, because `c` must be a Context and m sends through the executor in
   * `b`. The publishable key comes from the cached PaymentSettings.instance or, failing that, from
   * stored preferences, and is cached back once found. Without a stored key, the block throws and
   * the remote source falls back to a default.
   */
  fun h(): MetadataRepository {
    val store = NodeContainer(11, false)
    val memorySource = io.sentry.internal.debugmeta.c_2(store)
    val context = c as Context
    val keyResult = runCatching {
      var settings = PaymentSettings.instance
      if (settings == null) {
        val prefs = PaymentSettingsStore(context).prefs
        val publishableKey = prefs.getString("key_publishable_key", null)
        if (publishableKey != null) {
          val accountId = prefs.getString("key_account_id", null)
          settings = PaymentSettings(publishableKey, accountId)
        } else {
          settings = null
        }
        if (settings == null) {
          throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
        }
        PaymentSettings.instance = settings
      }
      settings.publishableKey
    }
    // Exactly one of these two analytics events is sent, depending on whether the key lookup
    // succeeded.
    if (keyResult.isSuccess) {
      m(PaymentAnalyticsEvent.CardMetadataPublishableKeyAvailable, keyResult.getOrThrow())
    }
    if (keyResult.exceptionOrNull() != null) {
      m(PaymentAnalyticsEvent.CardMetadataPublishableKeyUnavailable, "pk_undefined")
    }
    val remoteSource: AccountRangeSource
    if (keyResult.exceptionOrNull() == null) {
      val publishableKey = keyResult.getOrThrow()
      val keySupplier = KeySupplier(publishableKey, 3)
      val apiRepository = ApiRepository(context, keySupplier)
      val requestOptions = RequestOptions(publishableKey)
      val analyticsExecutor = AnalyticsExecutor()
      val analyticsFactory = AnalyticsFactory(context, publishableKey)
      val source = androidx.appcompat.widget.o1_2()
      source.a = apiRepository
      source.b = requestOptions
      // The same store backs both the memory source and the remote source, so ranges fetched
      // remotely become visible to in-memory lookups.
      source.c = store
      source.d = analyticsExecutor
      source.e = analyticsFactory
      val loadingState = StateFlows.create(false)
      source.f = loadingState
      source.g = ReadOnlyValue(loadingState)
      remoteSource = source
    } else {
      remoteSource = DefaultRangeSource(8)
    }
    val staticSource = StateBox(22)
    val repository = MetadataRepository()
    repository.memorySource = memorySource
    repository.remoteSource = remoteSource
    repository.staticSource = staticSource
    repository.store = store
    val remoteLoading = remoteSource.loading()
    val merge = LoadingMerge.INSTANCE
    // The repository reports loading by merging the memory, remote and static loading flows
    // through LoadingMerge.
    repository.loading = FlowCombiner.combine(memorySource.c as ReadOnlyValue, remoteLoading, staticSource.flow as ReadOnlyValue, merge)
    return repository
  }

  /**
   * Needs a kind-12 instance, where `b` lists the formats and `c` is a same-sized array. For each
   * format it opens a track of type 3 and fills the matching array slot. Any format whose MIME
   * type is not one of the two CEA caption types stops the loop with a failed check, leaving later
   * slots null.
   */
  fun i(output: ExtractorSink, idGenerator: TrackIds) {
    var index = 0
    while (true) {
      val outputs = c as Array<TrackSink?>
      if (index >= outputs.size) {
        return
      }
      // Advancing the id and checking the generator has started must happen before trackId and
      // formatId are read.
      idGenerator.nextId()
      idGenerator.checkStarted()
      val track = output.track(idGenerator.trackId, 3)
      val format = (b as List<*>)[index] as MediaFormat
      val mimeType = format.mimeType
      val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
      ArgumentChecks.ensure("Invalid closed caption MIME type provided: " + mimeType, isCaption)
      var id = format.id
      // Formats without their own id take the generator's current format id.
      if (id == null) {
        idGenerator.checkStarted()
        id = idGenerator.formatId as String?
      }
      val builder = MediaFormatBuilder()
      builder.id = id
      builder.mimeType = MimeTypeUtils.normalize(mimeType)
      builder.selectionFlags = format.selectionFlags
      builder.language = format.language
      builder.accessibilityChannel = format.accessibilityChannel
      builder.initData = format.initData
      track.setFormat(MediaFormat(builder))
      outputs[index] = track
      index++
    }
  }

  /**
   * When the task passes its i() check and g() yields a Bundle containing the "google.messenger"
   * key, the stored request bundle in `c` is sent again through the client in `b`, and that
   * chained task is returned. Any other task is returned unchanged.
   */
  override fun j(task: Task<*>): Any? {
    var result: Task<*> = task
    val rpc = b as RpcClient
    if (result.i()) {
      val bundle = result.g() as Bundle?
      if (bundle != null && bundle.containsKey("google.messenger")) {
        result = rpc.send(c as Bundle).j(RpcExecutors.IMMEDIATE, RpcContinuations.UNWRAP)
      }
    }
    return result
  }

  /**
   * Needs a kind-28 instance. If cache preparation fails, it returns false at once, with no
   * dispatch and no clearHits call. Otherwise each child receives the main pass and then the final
   * pass, and every child is called even after one returns true, because the call comes before the
   * flag test. It returns true if any child reported handling in either pass.
   */
  fun k(event: CompositeHolder, isInBounds: Boolean): Boolean {
    val root = c as NodeContainer
    val coordinates = b as Coordinates
    val cacheBuilt = root.prepareCache(event.changes as PointerMap, coordinates, event, isInBounds)
    val unchanged = false
    if (!cacheBuilt) {
      return false
    }
    val children = root.children as ObjectVector
    val childCount = children.size
    var dispatchedMain: Int
    if (childCount > 0) {
      val content = children.content
      var index = 0
      dispatchedMain = 0
      do {
        if (!(content[index] as HitNode).dispatchMainPass(event, isInBounds) && dispatchedMain == 0) {
          dispatchedMain = 0
        } else {
          dispatchedMain = 1
        }
      } while (++index < childCount)
    } else {
      dispatchedMain = 0
    }
    // Children are counted again because main-pass handlers may change the child list before the
    // final pass.
    val finalCount = children.size
    var dispatchedFinal: Int
    if (finalCount > 0) {
      val content = children.content
      var index = 0
      dispatchedFinal = 0
      do {
        if (!(content[index] as HitNode).dispatchFinalPass(event) && dispatchedFinal == 0) {
          dispatchedFinal = 0
        } else {
          dispatchedFinal = 1
        }
      } while (++index < finalCount)
    } else {
      dispatchedFinal = 0
    }
    root.clearHits(event)
    return if (dispatchedFinal != 0 || dispatchedMain != 0) true else unchanged
  }

  // Reed-Solomon encoding: fills the last ecBytes entries of toEncode with error correction codewords.
  fun l(ecBytes: Int, toEncode: IntArray) {
    // Needs a kind-6 instance. `c` caches generator polynomials by degree, and each polynomial's
    // coefficients run from the highest degree down.
    var row = 0
    if (ecBytes == 0) {
      throw IllegalArgumentException("No error correction bytes")
    }
    val dataBytes = toEncode.size - ecBytes
    if (dataBytes <= 0) {
      throw IllegalArgumentException("No data bytes provided")
    }
    val generators = c as ArrayList<Any?>
    val cachedCount = generators.size
    val field = b as GaloisField
    // Extends the cache up to index ecBytes. Each pass multiplies the running polynomial by (x +
    // α^(degree−1+generatorBase)) using XOR for addition. For ecBytes 2 on a fresh cache, it
    // appends (x+α^base) and then (x+α^base)(x+α^(base+1)).
    if (ecBytes >= cachedCount) {
      var lastGenerator = org.bouncycastle.jcajce.provider.digest.a_2.q(1, generators) as GaloisPolynomial
      var degree = generators.size
      while (degree <= ecBytes) {
        var factor = IntArray(2)
        factor[0] = 1
        val exponent = degree - 1 + field.generatorBase
        factor[1] = field.expTable[exponent]
        if (factor[0] == 0) {
          var firstNonZero = 1
          while (firstNonZero < 2 && factor[firstNonZero] == 0) {
            firstNonZero++
          }
          if (firstNonZero == 2) {
            factor = intArrayOf(0)
          } else {
            val trimmedLength = 2 - firstNonZero
            val trimmed = IntArray(trimmedLength)
            System.arraycopy(factor, firstNonZero, trimmed, 0, trimmedLength)
            factor = trimmed
          }
        }
        val lastField = lastGenerator.field
        if (lastField != field) {
          throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val lastCoefficients = lastGenerator.coefficients
        if (lastCoefficients[0] == 0 || factor[0] == 0) {
          lastGenerator = lastField.zero
        } else {
          val lastLength = lastCoefficients.size
          val factorLength = factor.size
          val product = IntArray(lastLength + factorLength - 1)
          // Schoolbook polynomial product: each coefficient pair is multiplied in the field and
          // XOR-ed into position row+column.
          while (row < lastLength) {
            val coefficient = lastCoefficients[row]
            for (column in 0 until factorLength) {
              product[row + column] = product[row + column] xor lastField.multiply(coefficient, factor[column])
            }
            row++
          }
          lastGenerator = GaloisPolynomial(lastField, product)
        }
        generators.add(lastGenerator)
        degree++
        row = 0
      }
    }
    val generator = generators[ecBytes] as GaloisPolynomial
    var info = IntArray(dataBytes)
    System.arraycopy(toEncode, 0, info, 0, dataBytes)
    if (dataBytes == 0) {
      throw IllegalArgumentException()
    }
    // Leading zero data bytes are trimmed so the polynomial's first coefficient is its true
    // leading term. All-zero data becomes the single zero coefficient.
    if (dataBytes > 1 && info[0] == 0) {
      var firstNonZero = 1
      while (firstNonZero < dataBytes && info[firstNonZero] == 0) {
        firstNonZero++
      }
      if (firstNonZero == dataBytes) {
        info = intArrayOf(0)
      } else {
        val trimmedLength = dataBytes - firstNonZero
        val trimmed = IntArray(trimmedLength)
        System.arraycopy(info, firstNonZero, trimmed, 0, trimmedLength)
        info = trimmed
      }
    }
    if (ecBytes < 0) {
      throw IllegalArgumentException()
    }
    val infoLength = info.size
    // Shifting the data by ecBytes trailing zero coefficients multiplies it by x^ecBytes, so the
    // division remainder is exactly the parity to append.
    val shifted = IntArray(infoLength + ecBytes)
    for (index in 0 until infoLength) {
      shifted[index] = field.multiply(info[index], 1)
    }
    var remainder = GaloisPolynomial(field, shifted)
    if (field != generator.field) {
      throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
    }
    val generatorCoefficients = generator.coefficients
    if (generatorCoefficients[0] == 0) {
      throw IllegalArgumentException("Divide by 0")
    }
    val generatorDegree = generator.degree()
    val leadingTerm = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
    if (leadingTerm == 0) {
      throw ArithmeticException()
    }
    // The leading coefficient's inverse is exp[size − 1 − log(lead)], computed once and reused for
    // every division step.
    val leadingLog = field.logTable[leadingTerm]
    val inverseIndex = field.size - leadingLog - 1
    val inverse = field.expTable[inverseIndex]
    val zero = field.zero
    var quotient = zero
    var term: GaloisPolynomial
    // Long division: each step scales the generator to cancel the remainder's leading term. In a
    // binary field, adding and subtracting are the same. The loop stops when the remainder's
    // degree falls below the generator's, or when it is zero.
    while (remainder.degree() >= generator.degree()) {
      val remainderCoefficients = remainder.coefficients
      if (remainderCoefficients[0] == 0) {
        break
      }
      val degreeDifference = remainder.degree() - generator.degree()
      val remainderDegree = remainder.degree()
      val scale = field.multiply(remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree], inverse)
      if (degreeDifference < 0) {
        throw IllegalArgumentException()
      }
      val generatorField = generator.field
      if (scale == 0) {
        term = generatorField.zero
      } else {
        val generatorLength = generatorCoefficients.size
        val scaled = IntArray(generatorLength + degreeDifference)
        for (index in 0 until generatorLength) {
          scaled[index] = generatorField.multiply(generatorCoefficients[index], scale)
        }
        term = GaloisPolynomial(generatorField, scaled)
      }
      if (degreeDifference < 0) {
        throw IllegalArgumentException()
      }
      val monomial: GaloisPolynomial
      if (scale == 0) {
        monomial = zero
      } else {
        val monomialCoefficients = IntArray(degreeDifference + 1)
        monomialCoefficients[0] = scale
        monomial = GaloisPolynomial(field, monomialCoefficients)
      }
      quotient = quotient.addOrSubtract(monomial)
      remainder = remainder.addOrSubtract(term)
    }
    val remainderCoefficients = arrayOf(quotient, remainder)[1].coefficients
    // A remainder shorter than ecBytes is left-padded with zeros. With 10 entries and 3 EC bytes,
    // a 2-coefficient remainder sets entry 7 to 0 and fills entries 8–9.
    val zeroCount = ecBytes - remainderCoefficients.size
    for (index in 0 until zeroCount) {
      toEncode[dataBytes + index] = 0
    }
    System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + zeroCount, remainderCoefficients.size)
  }

  /**
   * Needs `c` to be a Context and `b` an AnalyticsExecutor, which only the kind-21 constructor
   * provides.
   */
  fun m(event: PaymentAnalyticsEvent, publishableKey: String) {
    val request = AnalyticsFactory(c as Context, publishableKey).create(event)
    (b as AnalyticsExecutor).execute(request)
  }

  /**
   * Works on the attach table built by the (name, kind) constructor. It gathers only attached
   * entries, in insertion order, and logs their ids with the camera name held in `b`.
   */
  fun o(): SessionConfigCombiner {
    val combiner = SessionConfigCombiner()
    val attachedIds = ArrayList<String?>()
    for (entry in (c as LinkedHashMap<*, *>).entries) {
      val value = entry.value as AttachEntry
      if (value.attached) {
        combiner.add(value.sessionConfig)
        attachedIds.add(entry.key as String?)
      }
    }
    Logs.debug("UseCaseAttachState", "All use case: " + attachedIds + " for camera: " + (b as String?))
    return combiner
  }

  /**
   * Success path paired with T. It finishes the same completer without checking for cancellation.
   */
  override fun onSuccess(result: Any?) {
    (c as CaptureSubmission).completer.finish()
  }

  /**
   * Copies attached configs into a new list before wrapping it, so later table changes are not
   * reflected in the returned collection.
   */
  fun p(): Collection<*> {
    val configs = ArrayList<Any?>()
    for (entry in (c as LinkedHashMap<*, *>).entries) {
      if ((entry.value as AttachEntry).attached) {
        configs.add((entry.value as AttachEntry).sessionConfig)
      }
    }
    return Collections.unmodifiableCollection(configs)
  }

  /**
   * Same filter and ordering as p, but collects each entry's use-case settings instead of its
   * session config.
   */
  fun q(): Collection<*> {
    val settings = ArrayList<Any?>()
    for (entry in (c as LinkedHashMap<*, *>).entries) {
      if ((entry.value as AttachEntry).attached) {
        settings.add((entry.value as AttachEntry).useCaseSettings)
      }
    }
    return Collections.unmodifiableCollection(settings)
  }

  /**
   * Builds the unmodifiable copy of `b` once and caches it in `c`. Synchronization keeps
   * concurrent first calls from building two copies. Changes made to `b` after the first call are
   * not visible.
   */
  @Synchronized
  fun s(): Map<*, *> {
    if (c as Map<*, *>? == null) {
      c = Collections.unmodifiableMap(HashMap(b as HashMap<Any?, Any?>))
    }
    return c as Map<*, *>
  }

  override fun toString(): String {
    when (a) {
      10 -> {
        val variable = b as GoalVariable?
        var text = "[ "
        if (variable != null) {
          for (index in 0 until 9) {
            text = text + (b as GoalVariable).strengthVector[index] + " "
          }
        }
        return text + "] " + (b as GoalVariable?)
      }
      11 -> return "QualitySelector{preferredQualities=" + (b as List<*>?) + ", fallbackStrategy=" + (c as QualityFallback?) + "}"
      else -> return super.toString()
    }
  }

  /**
   * Looks the name up as a string resource in the package stored in `c`. Resources.getIdentifier
   * returns 0 for an unknown name, which maps to null here instead of an exception.
   */
  fun u(name: String): String? {
    val packageName = c as String?
    val resources = b as Resources
    val identifier = resources.getIdentifier(name, "string", packageName)
    if (identifier == 0) {
      return null
    }
    return resources.getString(identifier)
  }

  /**
   * Clears only the first of the two kind-16 arrays; `c` keeps its contents.
   */
  fun v() {
    (b as SparseIntArray).clear()
  }

  /**
   * The close event is emitted only after the completion finishes normally. If await throws or is
   * cancelled, nothing is emitted.
   */
  suspend fun w() {
    ((b as Completion) as AwaitableCompletion).await()
    (c as EventSink).emit(CloseEvent.INSTANCE)
  }

  /**
   * Routes on reservation state: closed emits a close event, pending launches the flow held in
   * `c`, and active may open the cancel screen. Any other state does nothing.
   */
  fun x(state: ReservationState, scope: ScreenScope, activity: Activity) {
    val isClosed = state is ReservationClosed
    val events = b as EventSink
    if (isClosed) {
      events.emit(NavEvents.close())
    } else if (state == ReservationPending.INSTANCE) {
      val startAction = StartAction(1, null)
      val onComplete = FlowCallbacks.ON_COMPLETE
      val onCancel = FlowCallbacks.ON_CANCEL
      val host = c as FlowHost
      val successAction = SuccessAction(host, null, null)
      val activityAction = ActivityAction(activity, onComplete, null)
      (host.launcher as Launcher).launch(scope, startAction, successAction, activityAction, onCancel = onCancel)
    } else if (state is ReservationActive) {
      val durationSeconds = state.durationSeconds
      var remainingMillis = 0L
      if (durationSeconds != 0) {
        // Remaining time is the duration minus the time elapsed since startedAt, clamped at 0. A
        // 600 s duration started 100 s ago gives 500000 ms.
        val left = durationSeconds * 1000 - (SystemClock.elapsedRealtime() - state.startedAt)
        if (left >= 0L) {
          remainingMillis = left
        }
      }
      // Navigates only when more than 300 ms remain. The screen receives an absolute
      // elapsedRealtime deadline rather than a duration.
      if (remainingMillis > 300L) {
        events.emit(RouteUtils.build(CancelReservationArgs(SystemClock.elapsedRealtime() + remainingMillis),
          NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1)))
      }
    }
  }

  /**
   * False for unknown ids, so callers need not check membership first.
   */
  fun y(useCaseId: String): Boolean {
    val entries = c as LinkedHashMap<*, *>
    if (!entries.containsKey(useCaseId)) {
      return false
    }
    return (entries[useCaseId] as AttachEntry).attached
  }

  /**
   * Joins parallel results. Accepted items are added to the list in `b`, and the shared counter in
   * `c` must start at the number of expected calls. The call that drops it to zero hands the
   * handler the first primary item if there is one, otherwise the first fallback item.
   */
  fun z(item: ResultItem, accepted: Boolean) {
    if (accepted) {
      (b as MutableList<Any?>).add(item)
    }
    val pending = c as io.sentry.internal.debugmeta.c_2
    if ((pending.b as AtomicInteger).decrementAndGet() == 0) {
      val results = pending.c as PendingResults
      val primary = results.primary as List<*>
      val hasPrimary = Lists.hasElements(primary)
      val handler = results.handler as ResultHandler
      if (hasPrimary) {
        handler.handle(primary[0] as ResultItem)
      } else {
        handler.handle((results.fallback as List<*>)[0] as ResultItem)
      }
    }
  }

  /**
   * Only sets the kind; both slots stay null.
   */
  constructor(kind: Int, flag: Boolean) {
    a = kind
  }

  /**
   * Kind 20 pairs a playback session with a new pending queue, then runs the initialization check
   * after both slots are set.
   */
  constructor(session: PlaybackSession) {
    a = 20
    c = PendingQueue()
    b = session
    Initialization.ensure()
  }

  /**
   * Kind 21 holds an analytics executor and the application context for h and m. Kind 22 keeps the
   * raw context. Every other kind stores Resources and the package name of a fixed resource id,
   * for use by u.
   */
  constructor(context: Context, kind: Int) {
    a = kind
    when (kind) {
      21 -> {
        val executor = AnalyticsExecutor()
        a = 21
        b = executor
        c = context.applicationContext
      }
      22 -> b = context
      else -> {
        Guard.notNull(context)
        val resources = context.resources
        b = resources
        c = resources.getResourcePackageName(2132017260)
      }
    }
  }

  /**
   * Kind 8 either stores an "EC" KeyFactory in `c` or fails. A lookup failure is first sent to the
   * error reporter, then thrown as SdkException.
   */
  constructor(errorReporter: ErrorReporter) {
    a = 8
    b = errorReporter
    val instance = runCatching { KeyFactory.getInstance("EC") }
    val failure = instance.exceptionOrNull()
    if (failure != null) {
      ((b as ErrorReporter) as ErrorReporterImpl).report(failure)
    }
    val error = instance.exceptionOrNull()
    if (error != null) {
      throw SdkException(error)
    }
    c = instance.getOrThrow()
  }

  /**
   * Kind 26 is the client-report recorder. It holds its options for logging and serialization, and
   * fresh counter storage used by A, a, b, c and e.
   */
  constructor(options: SentryOptions) {
    a = 26
    c = options
    b = AtomicClientReportStorage()
  }

  /**
   * Kind 25 envelope. A null header or null item collection is rejected before either slot is set.
   */
  constructor(header: SentryEnvelopeHeader?, items: Collection<*>?) {
    a = 25
    Checks.requireNonNull(header, "SentryEnvelopeHeader is required.")
    b = header
    Checks.requireNonNull(items, "SentryEnvelope items are required.")
    c = items as Iterable<*>?
  }

  /**
   * Seeds the generator cache with the constant polynomial 1 at index 0, so the cache size equals
   * the next degree l must build.
   */
  constructor(field: GaloisField) {
    a = 6
    b = field
    val generators = ArrayList<Any?>()
    c = generators
    generators.add(GaloisPolynomial(field, intArrayOf(1)))
  }

  constructor(row: GoalRow) {
    a = 10
    c = row
  }

  /**
   * Kind 28 starts with an empty root container, which d fills with hit paths and k dispatches
   * through.
   */
  constructor(coordinates: Coordinates) {
    a = 28
    b = coordinates
    c = NodeContainer(23, false)
  }

  /**
   * One null track slot per format, filled in order by i.
   */
  constructor(formats: List<*>) {
    a = 12
    b = formats
    c = arrayOfNulls<TrackSink>(formats.size)
  }

  /**
   * Kind 16 holds two sparse arrays (v clears the first), and kind 17 holds the HashMap copied by
   * s. Every other kind, including 0 from r(), holds two CopyOnWriteArraySets.
   */
  constructor(kind: Int) {
    a = kind
    when (kind) {
      16 -> {
        b = SparseIntArray()
        c = SparseIntArray()
      }
      17 -> b = HashMap<Any?, Any?>()
      else -> {
        b = CopyOnWriteArraySet<Any?>()
        c = CopyOnWriteArraySet<Any?>()
      }
    }
  }

  /**
   * Builds a single-item kind-25 envelope whose header is made from the event id and SDK version.
   * The item is stored even if null.
   */
  constructor(eventId: io.sentry.protocol.u_2?, sdkVersion: io.sentry.protocol.s_2?, item: SentryEnvelopeItem?) {
    a = 25
    b = SentryEnvelopeHeader(eventId, sdkVersion, null)
    val items = ArrayList<SentryEnvelopeItem?>(1)
    items.add(item)
    c = items
  }

  /**
   * Kind 7 is the named property holder used by D and f, with its map created lazily. Every other
   * kind is the attach table used by C, o, p, q and y, with the camera name in `b`.
   */
  constructor(name: String?, kind: Int) {
    a = kind
    when (kind) {
      7 -> {
        c = null
        b = name
      }
      else -> {
        c = LinkedHashMap<Any?, Any?>()
        b = name
      }
    }
  }

  constructor(list: List<*>, fallback: QualityFallback?) {
    a = 11
    // An empty preference list is allowed only if some fallback other than NONE is given. The list
    // is copied into an unmodifiable list so later changes by the caller do not reach the
    // selector.
    Assertions.checkArgument("No preferred quality and fallback strategy.", !list.isEmpty() || fallback !== QualityFallback.NONE)
    b = Collections.unmodifiableList(ArrayList(list))
    c = fallback
  }

  /**
   * Kind 3 ties a capture submission to its request holder for the T and onSuccess callbacks.
   */
  constructor(submission: CaptureSubmission, holder: RequestHolder) {
    a = 3
    c = submission
    b = holder
  }
}
