package app.multiplex

import address.AddressField
import address.AddressFormat
import address.AddressSchemas
import address.CountryFormats
import address.FieldLabel
import address.FieldType
import address.NameType
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.ArrayMap
import android.util.DisplayMetrics
import android.util.Pair
import android.util.Size
import android.view.Surface
import androidx.recyclerview.widget.E0_2
import androidx.recyclerview.widget.F0
import androidx.recyclerview.widget.w0_2
import androidx.work.impl.WorkDatabase
import animation.ItemInfo
import buffers.GapText
import cache.CodecCache
import cache.CodecEntry
import callbacks.ResultConsumer
import callbacks.ValuePair
import camera.ImageFrame
import camera.IndexedTask
import camera.RequestCancelledException
import camera.SurfaceResult
import camera.TaggedImage
import capture.PendingCapture
import codec.ValueCodec
import collections.IndexedMap
import collections.LongKeyedArray
import collections.SparseMarkers
import app.ui2.Checks
import common.IdVerificationRoutes
import common.MarkerIcons
import common.WalletRoutes
import converters.FormatHolder
import core.Logger
import core.Require
import crash.CrashReporter
import dialogs.DialogRoutes
import drm.DrmEventListener
import editing.EditBuffer
import editing.EditCommand
import editing.TextFieldValue
import fonts.FontResult
import graphics.BitmapSizes
import handlers.CountedEventTask
import handlers.LooperTaskHandler
import hardware.CameraDetails
import html.HtmlBlock
import html.HtmlRenderer
import images.ImageTarget
import info.FrameInfo
import io.sentry.ILogger
import io.sentry.s0_2
import io.sentry.t1_2
import io.sentry.vendor.gson.stream.JsonWriter
import `j$`.util.concurrent.ConcurrentHashMap
import java.io.IOException
import java.io.Writer
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingDeque
import json.JsonFormat
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import labels.LabelHolder
import labels.LabelSink
import markdown.Visitor
import memory.BitmapCache
import memory.CacheEntry
import memory.CacheKey
import memory.CachedValue
import memory.SizedCache
import memory.WeakBitmapCache
import messaging.ResponseOption
import navigation.Navigator
import nodes.TreeNode
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import options.OptionListener
import options.OptionsAdapter
import options.OptionsCallback
import playback.LoadErrorTask
import playback.LoadEventTask
import playback.PeriodEventTask
import playback.SourceHolder
import preview.SurfaceReleaseListener
import ranges.selectionRange
import reader.FrameListener
import reader.FrameTags
import reader.ImageSource
import relays.ListenerRelay
import remote.BodyConverter
import remote.CallHandle
import remote.Errors
import remote.LogTree
import remote.ParsedResponse
import remote.ResponseCallback
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.vehicle.Vehicle
import tormevan.rider.data.vehicle.VehicleStatusResponse
import runners.StatusRunnable
import serial.ReflectionWriter
import shared.ObjectHandler
import source.LoadData
import source.LoadInfo
import source.PeriodId
import source.SourceEventListener
import sources.SourceList
import state.SaveScope
import state.StateSaver
import tasks.IndexedRunnable
import tasks.ResultCallback
import text.SelectionRange
import text.StyledText
import timing.TimedTags
import zendesk.classic.messaging.ui.StackedResponseOptionsView

/**
 * Multi-purpose delegate: [kind] selects the role, and [primary] and [secondary] hold the
 * collaborators that role works with.
 */
class TaggedDelegate(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : ResultCallback<Any?>, ImageSource, CodecCache<Any?>, BitmapCache, StateSaver<Any?, Any?>,
    BodyConverter<Any?, Any?>, Callback, SourceEventListener, DrmEventListener, LabelSink, s0_2,
    ImageTarget, OptionListener {

    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    constructor(secondary: Any?, primary: Any?, flag: Boolean, kind: Int) : this(kind, primary, secondary)

    constructor(writer: Writer, maxDepth: Int) : this(25, null, null) {
        primary = JsonWriter(writer)
        val serializer = ObjectHandler()
        val reflectionWriter = ReflectionWriter()
        reflectionWriter.visiting = HashSet<Any?>()
        reflectionWriter.maxDepth = maxDepth
        serializer.config = reflectionWriter
        secondary = serializer
    }

    constructor(database: WorkDatabase) : this(0, null, null) {
        primary = database
        secondary = EntityWriter(database, 1)
    }

    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            19 -> {
                val line1 = AddressField(FieldType.AddressLine1, true, null)
                val line2 = AddressField(FieldType.AddressLine2, false, null)
                val cityLabel = FieldLabel(false, NameType.City)
                primary = AddressSchemas.create(
                    "ZZ",
                    listOf(line1, line2, AddressField(FieldType.Locality, true, cityLabel))
                )
                secondary = (CountryFormats.formats as Map<String, AddressFormat>).mapValues { entry ->
                    AddressSchemas.create(entry.key, entry.value.fields())
                }
            }

            else -> {
                primary = IndexedMap<Any?, Any?>()
                secondary = LongKeyedArray<Any?>()
            }
        }
    }

    constructor(list: ArrayList<*>) : this(4, null, null) {
        val items = ArrayList<Any?>()
        primary = items
        items.addAll(list)
        val set: Set<Any?>
        if (list.isEmpty()) {
            set = Collections.emptySet()
        } else {
            val hashSet = HashSet<Any?>((list[0] as CameraDetails).supportedFeatures())
            for (i in 1 until list.size) {
                hashSet.retainAll((list[i] as CameraDetails).supportedFeatures())
            }
            set = hashSet
        }
        secondary = set
    }

    constructor(logger: ILogger, rootItem: t1_2) : this(26, null, null) {
        val deque = LinkedBlockingDeque<Any?>()
        primary = deque
        Require.nonNull(logger, "logger is required")
        secondary = logger
        deque.push(rootItem)
    }

    constructor(maxSize: Int, weakCache: WeakBitmapCache) : this(10, null, null) {
        primary = weakCache
        secondary = SizedCache(maxSize, this)
    }

    constructor(node: TreeNode) : this(3, null, null) {
        primary = node
    }

    constructor(compute: (KClass<*>) -> Any?) : this(7, null, null) {
        primary = compute
        secondary = ConcurrentHashMap<Any?, Any?>()
    }

    fun resolveEntries(entries: List<HtmlBlock>) {
        for (e in entries) {
            if (!e.isClosed()) continue
            val f = e.name as String
            val interpolation = secondary as HtmlRenderer
            val publicChar = interpolation.tagHandler(f)
            if (publicChar == null) {
                val children = e.children
                resolveEntries(if (children == null) Collections.emptyList() else Collections.unmodifiableList(children))
            } else {
                publicChar.handle(primary as Visitor, interpolation, e)
            }
        }
    }

    @Throws(IOException::class)
    fun beginObject(): TaggedDelegate {
        val writer = primary as JsonWriter
        writer.writeDeferredName()
        writer.beforeValue()
        val stackSize = writer.stackSize
        val stack = writer.stack
        if (stackSize == stack.size) {
            writer.stack = Arrays.copyOf(stack, stackSize * 2)
        }
        // 3 marks an empty object on the writer's nesting stack
        writer.stack[writer.stackSize++] = 3
        writer.out.write(123)
        return this
    }

    @Throws(IOException::class)
    fun endObject(): TaggedDelegate {
        (primary as JsonWriter).f('}', 3, 5)
        return this
    }

    @Throws(IOException::class)
    fun name(name: String?): TaggedDelegate {
        val writer = primary as JsonWriter
        if (name == null) {
            throw NullPointerException("name == null")
        }
        if (writer.deferredName != null) {
            throw IllegalStateException()
        }
        if (writer.stackSize == 0) {
            throw IllegalStateException("JsonWriter is closed.")
        }
        writer.deferredName = name
        return this
    }

    @Throws(IOException::class)
    fun writeDouble(value: Double): TaggedDelegate {
        val writer = primary as JsonWriter
        writer.writeDeferredName()
        if (value.isNaN() || value.isInfinite()) {
            throw IllegalArgumentException("Numeric values must be finite, but was $value")
        }
        writer.beforeValue()
        writer.out.append(value.toString())
        return this
    }

    @Throws(IOException::class)
    fun writeLong(value: Long): TaggedDelegate {
        val writer = primary as JsonWriter
        writer.writeDeferredName()
        writer.beforeValue()
        writer.out.write(value.toString())
        return this
    }

    @Throws(IOException::class)
    fun serializeWith(logger: ILogger, value: Any?): TaggedDelegate {
        (secondary as ObjectHandler).serialize(this, logger, value)
        return this
    }

    @Throws(IOException::class)
    fun writeNullableBoolean(value: Boolean?): TaggedDelegate {
        val writer = primary as JsonWriter
        if (value == null) {
            writer.nullValue()
        } else {
            writer.writeDeferredName()
            writer.beforeValue()
            val text = if (value) "true" else "false"
            writer.out.write(text)
        }
        return this
    }

    @Throws(IOException::class)
    fun writeNumber(value: Number?): TaggedDelegate {
        val writer = primary as JsonWriter
        if (value == null) {
            writer.nullValue()
        } else {
            writer.writeDeferredName()
            val text = value.toString()
            if (text == "-Infinity" || text == "Infinity" || text == "NaN") {
                throw IllegalArgumentException("Numeric values must be finite, but was $value")
            }
            writer.beforeValue()
            writer.out.append(text)
        }
        return this
    }

    @Throws(IOException::class)
    fun writeString(value: String?): TaggedDelegate {
        val writer = primary as JsonWriter
        if (value == null) {
            writer.nullValue()
        } else {
            writer.writeDeferredName()
            writer.beforeValue()
            writer.string(value)
        }
        return this
    }

    @Throws(IOException::class)
    fun writeBoolean(value: Boolean): TaggedDelegate {
        val writer = primary as JsonWriter
        writer.writeDeferredName()
        writer.beforeValue()
        val text = if (value) "true" else "false"
        writer.out.write(text)
        return this
    }

    override fun getHeight(): Int = (primary as ImageSource).height

    override fun getWidth(): Int = (primary as ImageSource).width

    override fun acquireNextImage(): ImageFrame? = wrapImage((primary as ImageSource).acquireNextImage())

    /**
     * Wraps image to add metadata.
     */
    fun wrapImage(d0: ImageFrame?): TaggedImage? {
        if (d0 == null) {
            return null
        }
        Checks.checkState("Pending request should not be null", (secondary as PendingCapture?) != null)
        val pendingRequest = secondary as PendingCapture
        val pendingTag = Pair<String, Any?>(pendingRequest.tagKey, pendingRequest.tagValues[0])
        val tagBundle = FrameTags.empty
        val tags = ArrayMap<String, Any?>()
        tags[pendingTag.first] = pendingTag.second
        val bundle = FrameTags(tags)
        secondary = null
        return TaggedImage(d0, Size(d0.width, d0.height), FrameInfo(TimedTags(null, bundle, d0.imageInfo().timestamp)))
    }

    override fun getSize(): Int = (primary as ImageSource).size

    override fun getSurface(): Surface {
        return (primary as ImageSource).surface
    }

    override fun acquireImage(): ImageFrame? {
        return wrapImage((primary as ImageSource).acquireImage())
    }

    override fun clearListener() {
        (primary as ImageSource).clearListener()
    }

    override fun getFormat(): Int = (primary as ImageSource).format

    override fun close() {
        (primary as ImageSource).close()
    }

    override fun addListener(listener: FrameListener, executor: Executor) {
        (primary as ImageSource).addListener(ListenerRelay(4, this, listener), executor)
    }

    override fun equals(obj: Any?): Boolean {
        when (kind) {
            23 -> {
                if (obj !is ValuePair) {
                    return false
                } else {
                    return obj.first == primary && obj.second == secondary
                }
            }

            else -> {
                return super.equals(obj)
            }
        }
    }

    override fun updateLabels(properties: HashMap<String, String>) {
        (primary as LabelSink).updateLabels(properties)
        (secondary as LabelHolder).pending = null
    }

    override fun hashCode(): Int {
        when (kind) {
            23 -> {
                return ((primary?.hashCode() ?: 0
                        ) xor (secondary?.hashCode() ?: 0))
            }
            else -> {
                return super.hashCode()
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            9 -> "ImageSize{width=$primary, height=$secondary}"
            23 -> "Pair{$primary $secondary}"
            else -> super.toString()
        }
    }

    override fun getSerializer(type: KClass<*>): ValueCodec<Any?>? {
        val cache = secondary as ConcurrentHashMap<Any?, Any?>
        val clazz = type.java
        var channelSerializer = cache.get(clazz)
        if (channelSerializer == null) {
            channelSerializer = CodecEntry((primary as (KClass<*>) -> Any?).invoke(type) as ValueCodec<Any?>?)
            val entry = cache.putIfAbsent(clazz, channelSerializer)
            if (entry != null) {
                channelSerializer = entry
            }
        }
        return (channelSerializer as CodecEntry<Any?>).codec
    }

    fun messageText(key: String): Long? {
        val query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val database = primary as StoreDatabase
        database.assertNotMainThread()
        val cursor: Cursor = database.query(query, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun insertPreference(preference: Preference) {
        val database = primary as StoreDatabase
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (secondary as EntityWriter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    suspend fun handleStatus(response: VehicleStatusResponse, onVehicle: suspend (Vehicle) -> Unit) {
        if (response.sharingActive) {
            (secondary as RideFlows).open("SHARING", response.message)
            return
        }
        val navigator = primary as Navigator
        if (response.idVerificationRequired == true) {
            navigator.navigate(IdVerificationRoutes.route(IdVerificationRequiredArgs(response.verificationInfo)))
            return
        }
        val message = response.message
        if (response.walletRequired || response.topUpRequired) {
            if (message != null && message.length != 0) {
                navigator.navigate(DialogRoutes.route(DialogArgs(message)))
            }
            navigator.navigate(WalletRoutes.route(WalletArgs("SHARING", response.topUpRequired, true)))
            return
        }
        if (response.isAvailable != true) {
            navigator.navigate(DialogRoutes.route(DialogArgs(message ?: "")))
            return
        }
        val vehicle = response.vehicle
        if (vehicle != null) {
            onVehicle(vehicle)
            return
        }
        val error = Throwable("Vehicle should not be null")
        LogTree.log()
        CrashReporter.getInstance().recordException(error)
    }

    fun deliverResult(result: FontResult) {
        val status = result.status
        val handler = secondary as Handler
        val callback = primary as ObjectHandler
        if (status == 0) {
            handler.post(IndexedRunnable(19, callback, result.typeface))
        } else {
            handler.post(StatusRunnable(callback, status, 6))
        }
    }

    fun peek(): t1_2? {
        return (primary as LinkedBlockingDeque<*>).peek() as t1_2?
    }

    fun popItemInfo(holder: w0_2, flag: Int): ItemInfo? {
        val map = primary as IndexedMap<Any?, Any?>
        val index = map.indexOfKey(holder)
        if (index < 0) {
            return null
        }
        val record = map.valueAt(index) as F0?
        if (record != null) {
            val flags = record.a
            if ((flags and flag) != 0) {
                val remaining = flags and flag.inv()
                record.a = remaining
                val info: ItemInfo?
                if (flag == 4) {
                    info = record.b
                } else {
                    if (flag != 8) {
                        throw IllegalArgumentException("Must provide flag PRE or POST")
                    }
                    info = record.c
                }
                // Neither pre- nor post-layout info is left, so the record goes back to the pool.
                if ((remaining and 0xc) == 0) {
                    map.removeAt(index)
                    record.a = 0
                    record.b = null
                    record.c = null
                    F0.d.a(record)
                }
                return info
            }
        }
        return null
    }

    fun clearDisappearedFlag(holder: w0_2) {
        val record = (primary as IndexedMap<Any?, Any?>).get(holder) as F0? ?: return
        record.a = record.a and 1.inv()
    }

    fun removeViewHolder(holder: w0_2) {
        val oldHolders = secondary as LongKeyedArray<Any?>
        var i = oldHolders.size() - 1
        while (i >= 0) {
            if (holder !== oldHolders.valueAt(i)) {
                i--
                continue
            }
            val values = oldHolders.values
            val value = values[i]
            val deleted = SparseMarkers.DELETED
            if (value !== deleted) {
                values[i] = deleted
                oldHolders.garbage = true
            }
            break
        }
        val record = (primary as IndexedMap<Any?, Any?>).remove(holder) as F0?
        if (record != null) {
            record.a = 0
            record.b = null
            record.c = null
            F0.d.a(record)
        }
    }

    fun addPostLayoutInfo(holder: w0_2, info: ItemInfo) {
        val map = primary as IndexedMap<Any?, Any?>
        var record = map.get(holder) as F0?
        if (record == null) {
            record = F0.a()
            map.put(holder, record)
        }
        record.c = info
        record.a = record.a or 8
    }

    override fun invoke2(value: Any?): Any? {
        return (secondary as (Any?) -> Any?).invoke(value)
    }

    override fun save(scope: SaveScope, value: Any?): Any? {
        return (primary as (SaveScope, Any?) -> Any?).invoke(scope, value)
    }

    override fun onStart(placeholderResource: Drawable?) {

    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                (primary as ResultConsumer<SurfaceResult>).accept(SurfaceResult(0, secondary as Surface))
            }

            else -> {
                Checks.checkState(
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                    (result as SurfaceResult).code != 3
                )
                Logger.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (primary as SurfaceTexture).release()
                val preview = (secondary as SurfaceReleaseListener).view
                if (preview.textureToRelease != null) {
                    preview.textureToRelease = null
                }
            }
        }
    }

    override fun onSuccess(drawable: Drawable) {
        val context = primary as Context
        val resources: Resources? = context.resources
        val displayMetrics: DisplayMetrics? = resources?.displayMetrics
        val density = if (displayMetrics != null) displayMetrics.density else 1.0f
        val scale = density.roundToInt()
        var bitmap = (drawable as BitmapDrawable).bitmap
        try {
            val width = bitmap.width * 0.4
            val factor = scale.toDouble()
            bitmap = Bitmap.createScaledBitmap(
                bitmap,
                (width * factor).roundToInt(),
                (bitmap.height * 0.4 * factor).roundToInt(),
                true
            )
        } catch (e: Exception) {
            LogTree.log()
            CrashReporter.getInstance().recordException(e)
        }
        val scaled = BitmapDrawable(context.resources, bitmap)
        val size = Size(scaled.intrinsicWidth, scaled.intrinsicHeight)
        val icon = MarkerIcons.fromDrawable(scaled)
        (secondary as (Any?, Any?) -> Any?).invoke(icon, size)
    }

    override fun onError(errorMessage: Drawable?) {
        Throwable("loadMarkerFromUrl failed")
        LogTree.log()
    }

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        state: Int
    ) {
        val resolvedMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId) ?: return
        ((secondary as SourceList).eventHandler as LooperTaskHandler).post(
            CountedEventTask(this, resolvedMediaPeriodId, state, 1)
        )
    }

    override fun onFutureFailed(t: Throwable?) {
        when (kind) {
            2 -> {
                val cancelled = t is RequestCancelledException
                Checks.checkState(
                    "Camera surface session should only fail with request cancellation. Instead failed due to:\n$t",
                    cancelled
                )
                (primary as ResultConsumer<SurfaceResult>).accept(SurfaceResult(1, secondary as Surface))
                return
            }

            else -> {
                throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
            }
        }
    }

    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: PeriodId?) {
        val resolvedMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId) ?: return
        ((secondary as SourceList).eventHandler as LooperTaskHandler).post(PeriodEventTask(this, resolvedMediaPeriodId, 0))
    }

    override fun onRetryScheduled(windowIndex: Int, mediaPeriodId: PeriodId?) {
        val media = resolveMediaPeriod(windowIndex, mediaPeriodId) ?: return
        ((secondary as SourceList).eventHandler as LooperTaskHandler).post(PeriodEventTask(this, media, 1))
    }

    override fun onSessionRestored(windowIndex: Int, mediaPeriodId: PeriodId?) {
        val resolvedMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId) ?: return
        ((secondary as SourceList).eventHandler as LooperTaskHandler).post(PeriodEventTask(this, resolvedMediaPeriodId, 2))
    }

    override fun onSessionReleased(windowIndex: Int, mediaPeriodId: PeriodId?) {
        val resolvedMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId) ?: return
        ((secondary as SourceList).eventHandler as LooperTaskHandler).post(PeriodEventTask(this, resolvedMediaPeriodId, 3))
    }

    override fun onSessionError(windowIndex: Int, mediaPeriodId: PeriodId?, error: Exception) {
        val resolvedMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId) ?: return
        ((secondary as SourceList).eventHandler as LooperTaskHandler).post(
            IndexedTask(this, resolvedMediaPeriodId, error, 22)
        )
    }

    override fun onLoadDataReported(windowIndex: Int, mediaPeriodId: PeriodId?, mediaLoadData: LoadData) {
        val resolvedMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId) ?: return
        ((secondary as SourceList).eventHandler as LooperTaskHandler).post(
            IndexedTask(this, resolvedMediaPeriodId, mediaLoadData, 21)
        )
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadInfo,
        mediaLoadData: LoadData
    ) {
        val resolvedMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId) ?: return
        ((secondary as SourceList).eventHandler as LooperTaskHandler).post(
            LoadEventTask(this, resolvedMediaPeriodId, loadEventInfo, mediaLoadData, 0)
        )
    }

    /**
     * Resolves the media period id for a given event.
     *
     * @param windowIndex The window index.
     * @param mediaPeriodId The [PeriodId], or `null` if the event
     * is not associated with a specific media period.
     * @return The resolved window index and media period id, or `null` if `mediaPeriodId` is set
     *     but does not belong to this holder.
     */
    fun resolveMediaPeriod(windowIndex: Int, mediaPeriodId: PeriodId?): Pair<Int, PeriodId?>? {
        val holder = primary as SourceHolder
        var resolvedMediaPeriodId: PeriodId? = null
        if (mediaPeriodId != null) {
            for (i in 0 until holder.periodIds.size) {
                if ((holder.periodIds[i] as PeriodId).sequenceNumber == mediaPeriodId.sequenceNumber) {
                    resolvedMediaPeriodId = mediaPeriodId.withPeriodUid(Pair.create(holder.uid, mediaPeriodId.periodUid))
                    break
                }
            }
            if (resolvedMediaPeriodId == null) {
                return null
            }
        }
        return Pair.create(windowIndex + holder.windowOffset, resolvedMediaPeriodId)
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadInfo,
        mediaLoadData: LoadData
    ) {
        val resolvedMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId) ?: return
        ((secondary as SourceList).eventHandler as LooperTaskHandler).post(
            LoadEventTask(this, resolvedMediaPeriodId, loadEventInfo, mediaLoadData, 2)
        )
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadInfo,
        mediaLoadData: LoadData
    ) {
        val resolvedMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId) ?: return
        ((secondary as SourceList).eventHandler as LooperTaskHandler).post(
            LoadEventTask(this, resolvedMediaPeriodId, loadEventInfo, mediaLoadData, 1)
        )
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: PeriodId?,
        loadEventInfo: LoadInfo,
        mediaLoadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        val resolvedMediaPeriodId = resolveMediaPeriod(windowIndex, mediaPeriodId) ?: return
        ((secondary as SourceList).eventHandler as LooperTaskHandler).post(
            LoadErrorTask(this, resolvedMediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled, 0)
        )
    }

    override fun onFailure(call: Call, e: IOException) {
        try {
            (primary as ResponseCallback<Any?>).onFailure(secondary as CallHandle<Any?>, e)
        } catch (t: Throwable) {
            Errors.throwIfFatal(t)
            t.printStackTrace()
        }

    }

    override fun onResponse(call: Call, response: Response) {
        val callback = primary as ResponseCallback<Any?>
        val call2 = secondary as CallHandle<Any?>
        val parsedResponse: ParsedResponse<Any?>
        try {
            parsedResponse = call2.parseResponse(response)
        } catch (t: Throwable) {
            Errors.throwIfFatal(t)
            callFailure(callback, call2, t)
            return
        }

        callSuccess(callback, call2, parsedResponse)
    }

    private fun callSuccess(callback: ResponseCallback<Any?>, call: CallHandle<Any?>, response: ParsedResponse<Any?>) {
        try {
            callback.onResponse(call, response)
        } catch (t: Throwable) {
            Errors.throwIfFatal(t)
            t.printStackTrace()
        }

    }

    private fun callFailure(callback: ResponseCallback<Any?>, call: CallHandle<Any?>, t: Throwable) {
        try {
            callback.onFailure(call, t)
        } catch (inner: Throwable) {
            Errors.throwIfFatal(inner)
            inner.printStackTrace()
        }

    }

    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        val holder = secondary as FormatHolder
        val string = body.string()
        return (holder.format as JsonFormat).decode(primary as ValueCodec<Any?>, string)
    }

    override fun putBitmap(key: CacheKey, bitmap: Bitmap, thumbnail: Map<*, *>?) {

        val byteCount: Int = BitmapSizes.allocationByteCount(bitmap)
        val cache: E0_2 = secondary as SizedCache
        val maxByteCount: Int = synchronized(cache.g) {
            cache.b
        }
        if (byteCount <= maxByteCount) {
            (secondary as SizedCache).k(key, CacheEntry(bitmap, thumbnail, byteCount))
        } else {
            (secondary as SizedCache).l(key)
            (primary as WeakBitmapCache).set(key, bitmap, thumbnail, byteCount)
        }

    }

    override fun get2(PayloadObject: CacheKey): CachedValue? {
        val entry = (secondary as SizedCache).g(PayloadObject) as CacheEntry?
        return if (entry != null) CachedValue(entry.bitmap, entry.extras) else null
    }

    override fun onTrimMemory(level: Int) {
        if (level >= 40) { // TRIM_MEMORY_BACKGROUND and above
            (secondary as SizedCache).o(-1)
        } else if (level >= 10 && level < 20) { // TRIM_MEMORY_RUNNING_LOW or TRIM_MEMORY_RUNNING_CRITICAL
            val cache: E0_2 = secondary as SizedCache
            val currentSize: Int = synchronized(cache.g) {
                cache.c
            }
            cache.o(currentSize / 2)
        }
    }

    override fun onOptionSelected(option: ResponseOption) {
        val adapter: OptionsAdapter = (secondary as StackedResponseOptionsView).a
        adapter.selectedOption = option
        for (i in 0 until adapter.itemCount) {
            if ((adapter.listDiffer.currentItems[i] as ResponseOption) == option) {
                adapter.notifyItemChanged(i)
                break
            }
        }
        (primary as OptionsCallback).listener.onOptionSelected(option)
    }

    /**
     * Applying editing operations to a buffer.
     */
    fun updateEntities(ops: List<EditCommand>): TextFieldValue {
        var failedCommand: EditCommand? = null
        try {
            for (i in ops.indices) {
                val command = ops[i]
                failedCommand = command
                command.applyTo(secondary as EditBuffer)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val length = ((secondary as EditBuffer).gapBuffer as GapText).length()
            val composition = (secondary as EditBuffer).composition().toString()
            val buffer = secondary as EditBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length +
                        ", composition=" + composition +
                        ", selection=" + selectionRange(buffer.selectionStart, buffer.selectionEnd).toString() + "):"
            )
            builder.append('\n')
            ops.joinTo(builder, separator = "\n") { command ->
                if (command === failedCommand) " > $command" else "   $command"
            }
            throw RuntimeException(builder.toString(), e)
        }
        val originalText = ((secondary as EditBuffer).gapBuffer as GapText).toString()

        val afterText = StyledText(originalText)

        val buffer = secondary as EditBuffer
        val selection = selectionRange(buffer.selectionStart, buffer.selectionEnd)

        val keptSelection: SelectionRange? = if (!(primary as TextFieldValue).selection.collapsed) selection else null

        val finalSelection = keptSelection ?: selectionRange(selection.min, selection.max)

        val value = TextFieldValue(afterText, finalSelection, (secondary as EditBuffer).composition())
        primary = value
        return value
    }
}
