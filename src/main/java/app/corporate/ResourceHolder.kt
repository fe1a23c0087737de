/*
 * Holds three untyped slots and a flag whose meanings are fixed by the constructor used. Each
 * group of methods assumes one layout: disk-cache editors, a license fetcher, a messaging
 * auto-init checker, a per-slot use counter, a serial task queue, or a spatializer query. Calling
 * a method on a holder built for another layout fails on a cast or a null. Locks also depend on
 * the layout: editors lock their cache, the counter locks this, the queue locks primary, and the
 * auto-init methods are synchronized.
 */
package app.corporate

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.net.Uri
import android.opengl.Matrix
import android.text.TextUtils
import androidx.appcompat.widget.o1_2
import app.dispatch.ObjectWrapper
import callbacks.AutoInitListener
import com.google.firebase.messaging.FirebaseMessaging
import components.ComponentSpec
import connectivity.ConnectivityHelper
import datasource.BadStatusException
import datasource.RequestSpec
import datasource.SourceFactory
import datasource.SourceInputStream
import datasource.StatsSource
import diskcache.CacheEntry
import diskcache.DiskCache
import drm.LicenseRequest
import drm.LicenseRequestException
import drm.ProvisioningRequest
import eventbus.EventBus
import flows.CommandFlow
import fs.path.Path2
import immutable.DeadKeyState
import lrucache.GuardedOutputStream
import lrucache.LruDiskCache
import lrucache.LruEntry
import mediacommon.AudioSettings
import mediacommon.DrmSchemes
import mediacommon.TrackFormat
import mediautil.Checks
import mediautil.MediaUtil
import metadata.BoundedKeyMap
import projection.OrientationTracker
import registry.RegistryEntry
import registry.RegistryOwner
import sequencing.QueuedTask
import sequencing.SequencedRunnable
import settings.SettingsSource
import streams.ValueStream
import subscriptions.EventSubscriber
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.sqrt

/**
 * General-purpose state holder; what each field holds depends on the constructor used.
 */
class ResourceHolder {
    /**
     * Main object of the layout: the entry being edited, the fetch factory, the queue lock, the
     * count array, the spatializer or the key-map reference.
     */
    @JvmField val primary: Any?
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null
    /**
     * Per layout: editor closed, license URL forced, auto-init already read, counts changed since
     * the last report, a task running, or spatialization available.
     */
    @JvmField var flag: Boolean = false

    constructor(
        owner: RegistryOwner?,
        entry: RegistryEntry?,
        components: Array<ComponentSpec>?,
        enabled: Boolean,
        flags: Int,
    ) : super() {
        tertiary = owner
        primary = entry
        secondary = components
        flag = enabled
    }

    constructor(
        context: Context?,
        settings: SettingsSource?,
        enabled: Boolean,
        commandFlow: CommandFlow?,
        updateFlow: CommandFlow?,
        stream: ValueStream?,
        statusFlow: CommandFlow?,
        eventFlow: CommandFlow?,
        resultFlow: CommandFlow?,
        callback: Function0<*>?,
    ) : super() {
        primary = context
        secondary = settings
        flag = enabled
        tertiary = callback
    }

    /**
     * Kind 10 gives two 4x4 float matrices and an orientation tracker. Kind 11 gives the lock, the
     * task deque and a reference, with flag false meaning idle. Any other kind gives a lock, two
     * lists and flag true.
     */
    constructor(kind: Int, flagged: Boolean) : super() {
        when (kind) {
            10 -> {
                primary = FloatArray(16)
                secondary = FloatArray(16)
                tertiary = OrientationTracker()
            }
            11 -> {
                primary = Any()
                secondary = ArrayDeque<Any?>()
                tertiary = AtomicReference<Any?>()
            }
            else -> {
                primary = Any()
                secondary = ArrayList<Any?>()
                tertiary = ArrayList<Any?>()
                flag = true
            }
        }
    }

    constructor(licenseUrl: String?, forceLicenseUrl: Boolean, sourceFactory: ObjectWrapper?) : super() {
        // A forced license URL must be non-empty. For example, ("", true) fails this check, while
        // ("", false) passes because the request's own URL is tried first. tertiary starts as an
        // empty map of extra headers.
        Checks.checkArgument(!forceLicenseUrl || !TextUtils.isEmpty(licenseUrl))
        primary = sourceFactory
        secondary = licenseUrl
        flag = forceLicenseUrl
        tertiary = HashMap<String, String>()
    }

    constructor(context: Context?) : super() {
        primary = context
    }

    constructor(metadata: o1_2?, internal: Boolean) : super() {
        tertiary = metadata
        secondary = AtomicReference<Any?>(null)
        flag = internal
        // Internal holders get a key map sized 8192 and others one sized 1024, held unmarked in an
        // AtomicMarkableReference.
        val keyMap = BoundedKeyMap(if (internal) 8192 else 1024)
        primary = AtomicMarkableReference(keyMap, false)
    }

    /**
     * All three arrays share one size: use counts, the active state last reported, and a status
     * buffer that getChangedStatus reuses.
     */
    constructor(size: Int) : super() {
        primary = LongArray(size)
        secondary = BooleanArray(size)
        tertiary = IntArray(size)
    }

    constructor(cache: DiskCache, entry: CacheEntry) : super() {
        tertiary = cache
        primary = entry
        // One written flag per file index, set by getCachedEntry; the length of 2 limits indices
        // to 0 and 1.
        secondary = BooleanArray(2)
    }

    constructor(firebaseMessaging: FirebaseMessaging?, subscriber: EventSubscriber?) : super() {
        tertiary = firebaseMessaging
        primary = subscriber
    }

    constructor(cache: LruDiskCache, entry: LruEntry) : super() {
        tertiary = cache
        primary = entry
        // An entry that is already readable gets no written flags, and newOutputStream marks index
        // 0 only when the entry is not yet readable.
        secondary = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    constructor(spatializer: Spatializer) : super() {
        primary = spatializer
        // A nonzero immersive audio level is taken as spatialization being available; it is read
        // once, here.
        flag = spatializer.getImmersiveAudioLevel() != 0
    }

    /**
     * An explicit auto_init preference wins, then the manifest meta-data flag (128 requests
     * meta-data), else null, which callers treat as "use the default". A NameNotFoundException is
     * swallowed and also yields null.
     */
    fun readAutoInitSetting(): Boolean? {
        val firebaseApp = (tertiary as FirebaseMessaging).a
        firebaseApp.ensureActive()
        val context = firebaseApp.context
        val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, 128)
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return null
    }

    fun canBeSpatialized(audioSettings: AudioSettings, format: TrackFormat): Boolean {
        // Dolby Atmos (E-AC3-JOC) with 16 channels is reported as 12 channels.
        val channelCount = if ("audio/eac3-joc" == format.mimeType && format.channelCount == 16) {
            12
        } else {
            format.channelCount
        }
        // The track is described as encoding 2 with the matching channel mask. A sample rate of -1
        // means unknown and is left unset.
        val builder = AudioFormat.Builder()
            .setEncoding(2)
            .setChannelMask(MediaUtil.channelMaskFor(channelCount))
        val sampleRate = format.sampleRate
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate)
        }
        return (primary as Spatializer).canBeSpatialized(
            audioSettings.toPlatform().attributes as AudioAttributes,
            builder.build()
        )
    }

    /**
     * Runs under the cache lock so the check and the completion happen together. The edit is
     * committed only if this is still the entry's current editor, and the editor is marked closed
     * either way, so a second call throws IllegalStateException.
     */
    fun commitEdit(success: Boolean) {
        val cache = tertiary as DiskCache
        synchronized(cache) {
            check(!flag) { "editor is closed" }
            if ((primary as CacheEntry).currentEditor == this) {
                DiskCache.completeEdit(cache, this, success)
            }
            flag = true
        }
    }

    fun completeEdit() {
        // Always completes the LRU edit with success false.
        LruDiskCache.completeEdit(tertiary as LruDiskCache, this, false)
    }

    @Throws(LicenseRequestException::class)
    fun getLicenseResponse(uuid: UUID, request: LicenseRequest): ByteArray {
        // The request's own URL is used unless the holder forces its URL or the request has none.
        // For example, with forced false and an empty server URL, the configured URL is used.
        var url = request.serverUrl
        if (flag || TextUtils.isEmpty(url)) {
            url = secondary as String?
        }
        if (!TextUtils.isEmpty(url)) {
            val headers = HashMap<String, String>()
            val playReadyUuid = DrmSchemes.playReadyUuid
            // Content-Type depends on the scheme UUID: text/xml for playReadyUuid, JSON for
            // clearKeyUuid, and octet-stream otherwise. Only playReadyUuid adds a SOAPAction
            // header.
            headers["Content-Type"] = if (playReadyUuid == uuid) {
                "text/xml"
            } else if (DrmSchemes.clearKeyUuid == uuid) {
                "application/json"
            } else {
                "application/octet-stream"
            }
            if (playReadyUuid == uuid) {
                headers["SOAPAction"] = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
            }
            // Extra headers are copied under the map's own lock and after the defaults, so a
            // configured Content-Type replaces the computed one.
            synchronized(tertiary as HashMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                headers.putAll(tertiary as HashMap<String, String>)
            }
            return fetchWithRedirects(primary as SourceFactory, url as String, request.data, headers)
        }
        // With no usable URL, no network call is made; the failure is a LicenseRequestException
        // over an empty spec that wraps IllegalStateException.
        val emptyMap = Collections.emptyMap<String, String>()
        val empty = Uri.EMPTY
        Checks.checkNotNull(empty, "The uri must be set.")
        val spec = RequestSpec(empty, 0L, 1, null, emptyMap, 0L, -1L, null, 0, null)
        throw LicenseRequestException(spec, empty, DeadKeyState.empty, 0L, IllegalStateException("No license URL"))
    }

    @Throws(LicenseRequestException::class)
    fun getProvisionResponse(request: ProvisioningRequest): ByteArray {
        // The request data is decoded as UTF-8 and appended as the signedRequest parameter; the
        // fetch carries no body and no extra headers.
        val url = "${request.defaultUrl}&signedRequest=${MediaUtil.utf8String(request.data)}"
        val emptyMap = Collections.emptyMap<String, String>()
        return fetchWithRedirects(primary as SourceFactory, url, null, emptyMap)
    }

    /**
     * Marks index as written and returns its dirty file. If the file is missing, it is created
     * empty by opening and at once closing a write stream. An index outside the flag array throws.
     */
    fun getCachedEntry(index: Int): Path2 {
        val cache = tertiary as DiskCache
        synchronized(cache) {
            check(!flag) { "editor is closed" }
            (secondary as BooleanArray)[index] = true
            val path = (primary as CacheEntry).dirtyFiles[index] as Path2
            val fileSystem = cache.fileSystem
            // Make sure the file exists before handing it out.
            if (!fileSystem.exists(path)) {
                ConnectivityHelper.closeQuietly(fileSystem.write(path))
            }
            return path
        }
    }

    /**
     * Returns, per slot, 1 if it became active, 2 if it became inactive and 0 if unchanged,
     * or null when nothing was marked as changed.
     */
    fun getChangedStatus(): IntArray? {
        synchronized(this) {
            if (flag) {
                val counts = primary as LongArray
                val states = secondary as BooleanArray
                val status = tertiary as IntArray
                var index = 0
                // Example: counts [2, 0] with last states [false, true] give status [1, 2], and
                // the states become [true, false]. A clone is returned so the shared buffer is not
                // exposed.
                for (count in counts) {
                    val active = count > 0L
                    if (active != states[index]) {
                        status[index] = if (active) 1 else 2
                    } else {
                        status[index] = 0
                    }
                    states[index] = active
                    index++
                }
                flag = false
                return status.clone()
            }
        }
        return null
    }

    @Synchronized
    fun ensureAutoInitChecked() {
        // The preference and manifest lookup runs only once. When neither gives a value, an
        // AutoInitListener is subscribed and secondary stays null.
        if (flag) {
            return
        }
        secondary = readAutoInitSetting()
        if (secondary == null) {
            val listener = AutoInitListener()
            (primary as EventBus).subscribe(listener)
        }
        flag = true
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        ensureAutoInitChecked()
        // An explicit setting wins; null falls back to the default-enabled value.
        val enabled = secondary as Boolean?
        return enabled ?: (tertiary as FirebaseMessaging).a.isDefaultEnabled()
    }

    fun isClosed(): Boolean {
        synchronized(primary!!) {
            return flag
        }
    }

    /**
     * Only the entry's current editor may open the stream; any other caller gets
     * IllegalStateException.
     */
    fun newOutputStream(): OutputStream {
        val cache = tertiary as LruDiskCache
        return synchronized(cache) {
            val entry = primary as LruEntry
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (secondary as BooleanArray)[0] = true
            }
            val file = entry.getDirtyFile(0)
            val stream: FileOutputStream = try {
                FileOutputStream(file)
            } catch (exception: FileNotFoundException) {
                cache.directory.mkdirs()
                try {
                    FileOutputStream(file)
                } catch (retryException: FileNotFoundException) {
                    return LruDiskCache.nullOutputStream
                }
            }
            GuardedOutputStream(this, stream)
        }
    }

    /**
     * Only a 0-to-1 transition counts as a change and sets flag. For example, acquire(3) on a zero
     * count returns true, and a second acquire(3) returns false with the count at 2.
     */
    fun acquire(vararg slots: Int): Boolean {
        synchronized(this) {
            var changed = false
            for (slot in slots) {
                val counts = primary as LongArray
                if (counts[slot]++ == 0L) {
                    changed = true
                    flag = true
                }
            }
            return changed
        }
    }

    /**
     * The reverse of acquire: only a 1-to-0 transition reports a change, so a count of 2 needs two
     * releases before true is returned.
     */
    fun release(vararg slots: Int): Boolean {
        synchronized(this) {
            var changed = false
            for (slot in slots) {
                val counts = primary as LongArray
                if (counts[slot]-- == 1L) {
                    changed = true
                    flag = true
                }
            }
            return changed
        }
    }

    /**
     * Runs tasks one at a time. While flag marks a task as running, new tasks wait in the deque.
     * Otherwise flag is set and the task starts after the lock is released.
     */
    fun enqueue(runnable: Runnable, executor: Executor) {
        synchronized(primary!!) {
            if (flag) {
                @Suppress("UNCHECKED_CAST")
                (secondary as ArrayDeque<QueuedTask>).add(QueuedTask(runnable, executor))
                return
            }
            flag = true
        }
        execute(runnable, executor)
    }

    /**
     * Takes the next waiting task; an empty queue clears flag so the next enqueue starts at once.
     * The executor is called only after the lock is released.
     */
    fun runNext() {
        val task = synchronized(primary!!) {
            val queue = secondary as ArrayDeque<*>
            if (queue.isEmpty()) {
                flag = false
                return
            }
            queue.remove() as QueuedTask
        }
        val executor = task.executor
        execute(task.runnable, executor)
    }

    /**
     * A rejected task is dropped and the queue moves on through runNext, so a rejection does not
     * leave flag set with nothing running.
     */
    fun execute(runnable: Runnable, executor: Executor) {
        val task = SequencedRunnable(1, this, runnable)
        try {
            executor.execute(task)
        } catch (exception: RejectedExecutionException) {
            runNext()
        }
    }

    companion object {
        @JvmStatic
        fun computeRotationMatrix(matrix: FloatArray, source: FloatArray) {
            Matrix.setIdentityM(matrix, 0)
            val z = source[10]
            val x = source[8]
            val length = sqrt((x * x + z * z).toDouble()).toFloat()
            matrix[0] = source[10] / length
            val cosine = matrix[0]
            val sideX = source[8]
            matrix[2] = sideX / length
            matrix[8] = -sideX / length
            matrix[10] = cosine
        }

        /** Posts [body] to [url], following up to five 307/308 redirects. */
        @JvmStatic
        @Throws(LicenseRequestException::class)
        fun fetchWithRedirects(
            factory: SourceFactory,
            url: String,
            body: ByteArray?,
            requestProperties: Map<String, String>,
        ): ByteArray {
            val statsSource = StatsSource(factory.createSource())
            val uri = Uri.parse(url)
            Checks.checkNotNull(uri, "The uri must be set.")
            val initialSpec = RequestSpec(uri, 0L, 2, body, requestProperties, 0L, -1L, null, 1, null)
            try {
                var spec = initialSpec
                var redirectCount = 0
                while (true) {
                    val inputStream = SourceInputStream(statsSource, spec)
                    try {
                        val buffer = ByteArray(4096)
                        val outputStream = ByteArrayOutputStream()
                        while (true) {
                            val read = inputStream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            outputStream.write(buffer, 0, read)
                        }
                        return outputStream.toByteArray()
                    } catch (e: BadStatusException) {
                        val code = e.statusCode
                        var redirectUrl: String? = null
                        // Only 307 and 308 with a non-empty Location header are followed, using
                        // its first value, at most five times. Any other status, or a sixth
                        // redirect, rethrows.
                        if ((code == 307 || code == 308) && redirectCount < 5) {
                            val headers = e.headers
                            if (headers != null) {
                                val locations = headers["Location"] as List<*>?
                                if (locations != null && !locations.isEmpty()) {
                                    redirectUrl = locations[0] as String?
                                }
                            }
                        }
                        if (redirectUrl == null) {
                            throw e
                        }
                        redirectCount++
                        val builder = spec.toBuilder()
                        builder.uri = Uri.parse(redirectUrl)
                        Checks.checkNotNull(builder.uri, "The uri must be set.")
                        spec = RequestSpec(
                            builder.uri,
                            builder.uriOffset,
                            builder.method,
                            builder.body,
                            builder.headers,
                            builder.position,
                            builder.length,
                            builder.key,
                            builder.flags,
                            builder.customData
                        )
                    } finally {
                        // Each attempt's stream is closed, and close errors are ignored so they
                        // cannot replace the result or the original exception.
                        try {
                            inputStream.close()
                        } catch (closeException: IOException) {
                        }
                    }
                }
            } catch (e: Exception) {
                // Every failure, including a rethrown bad status, is wrapped with the initial spec
                // plus the last URI, the response headers and the byte count from the source.
                val lastUri = statsSource.lastUri!!
                val responseHeaders = statsSource.source.responseHeaders()
                val bytesRead = statsSource.bytesRead
                throw LicenseRequestException(initialSpec, lastUri, responseHeaders, bytesRead, e)
            }
        }
    }
}
