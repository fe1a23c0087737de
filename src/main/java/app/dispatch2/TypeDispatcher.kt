/*
 * Routes several unrelated callback interfaces through one class, where the type code given at
 * construction picks what each method does. Depending on that code, it converts captions to and
 * from Bundles, parses crash-report records from a streaming JSON reader, builds components from a
 * container, supplies camera surfaces and adjusts text selections. It also switches crash
 * handling, error-report upload and ANR monitoring on when a feature flag changes. Each method
 * branches on the code with a when, and a code a method does not list falls to that method's else
 * branch. Instances hold nothing but the code; shared state lives in the singletons they touch.
 */
package app.dispatch2

import analysis.ReportSender
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import android.view.Surface
import anr.AnrDetector
import anr.AnrMonitor
import camera.CameraSurfaceRequest
import camera.SurfaceSupplier
import captions.AnnotationSpan
import captions.Caption
import captions.EmphasisSpan
import captions.SpanBundler
import captions.VerticalTextSpan
import checks.Checks
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import components.InstanceFactory
import consumers.ItemConsumer
import crash.CrashHandler
import errors.ErrorReport
import events.EventItem
import features.Feature
import features.FeatureCallback
import features.FeatureGate
import features.SdkUtils
import filters.ReportFileFilter
import forwarding.ForwardedValue
import frames.FramePredicate
import functions.ValueFunction
import helpers.ExecutorSource
import helpers.SelectionAdjuster
import instrument.CrashShieldFlag
import instrument.InstrumentLoader
import instrument.InstrumentStorage
import instrumentdata.ReportCallback
import io.intercom.android.sdk.utilities.commons.TimeProvider
import io.sentry.android.core.d_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.ObjectParser
import release.ReleaseCallback
import report.BinaryImage
import report.BuildIdMapping
import report.CrashReport
import report.ReportFile
import report.ReportThread
import report.RolloutVariant
import requests.RequestFactory
import rollouts.RolloutAssignmentBuilder
import sdk.RequestBatch
import sdk.RequestTask
import sdk.SdkConfig
import sdk.SdkContext
import selection.Anchor
import selection.Boundaries
import selection.SelectableInfo
import selection.Selection
import selection.SelectionRequest
import shield.CrashShield
import sorting.EntryComparator
import textbreak.TextBreaks
import textlayout.LayoutResult
import timing.TimestampHolder
import tracking.TrackingState
import versions.VersionEntry
import versions.VersionPublisher
import versions.VersionRegistry

/**
 * The caller must pick the code that matches the method it will invoke. For example, code 3 parses
 * a thread in parseFromJson, but in transform it falls to the else branch and casts its input to
 * TimestampHolder.
 */
class TypeDispatcher(@JvmField val type: Int):
    TimeProvider,
    ValueFunction,
    FeatureCallback,
    ObjectParser,
    InstanceFactory,
    SurfaceSupplier,
    FramePredicate,
    ItemConsumer{

    /**
     * Only a true argument does anything; false returns without touching handlers or flags. When
     * enabled, it sends pending reports and installs a CrashHandler once. If the crash-shield
     * feature is on, it then posts stored crash-shield instrument files as one batch of requests.
     */
    private fun toggleCrashHandling(enabled: Boolean) {
        if (enabled) {
            // The lock makes the check and install of CrashHandler.instance one step, so two
            // enables racing here cannot both install a handler; the later one only logs a
            // warning.
            synchronized(CrashHandler.lock) {
                if (SdkConfig.isEnabled()) {
                    ReportSender.sendPending()
                }
                if (CrashHandler.instance != null) {
                    Log.w("O5.a", "Already enabled!")
                } else {
                    // The current default handler is read before it is replaced and is passed to
                    // the new CrashHandler.
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    val handler = CrashHandler(defaultHandler)
                    CrashHandler.instance = handler
                    Thread.setDefaultUncaughtExceptionHandler(handler)
                }
            }
            if (FeatureGate.isEnabled(Feature.CrashShield)) {
                // CrashShieldFlag is set before the upload, but CrashShield.enabled only after it,
                // so the upload code runs with the flag already on and CrashShield still off.
                CrashShieldFlag.enabled = true
                if (SdkConfig.isEnabled() && !SdkUtils.isRestricted()) {
                    // A missing storage directory and a null result from listFiles both give an
                    // empty array, so no requests are built.
                    val directory: File? = InstrumentStorage.getDirectory()
                    val files: Array<File> = if (directory == null) {
                        arrayOf()
                    } else {
                        // Only files accepted by ReportFileFilter(5) are read here; error reports
                        // in onStateChanged use ReportFileFilter(6) on the same directory.
                        directory.listFiles(ReportFileFilter(5)) ?: arrayOf()
                    }
                    val requests = ArrayList<Any?>()
                    for (file in files) {
                        val data = InstrumentLoader.load(file)
                        // Invalid records are skipped and get no request.
                        if (data.isValid()) {
                            val payload = JSONObject()
                            try {
                                payload.put("crash_shield", data.toString())
                                // Each valid record becomes its own POST to "<appId>/instruments",
                                // with the record's string form under crash_shield and a
                                // ReportCallback built with type 0 and that record.
                                requests.add(
                                    RequestFactory.newPostRequest(
                                        null,
                                        String.format("%s/instruments", SdkContext.getAppId()),
                                        payload,
                                        ReportCallback(0, data)
                                    )
                                )
                            } catch (e: JSONException) {
                                // entries that cannot be serialized are skipped
                            }
                        }
                    }
                    // An empty list is never sent, so a directory with no valid files makes no
                    // network call.
                    if (!requests.isEmpty()) {
                        val batch = RequestBatch(requests)
                        SdkUtils.prepareBatch(batch)
                        // The batch runs on the SDK executor, and this method returns without
                        // waiting for the responses.
                        RequestTask(batch).executeOnExecutor(SdkContext.getExecutor())
                    }
                }
                CrashShield.enabled = true
            }
            FeatureGate.isEnabled(Feature.ThreadCheck)
        }
    }

    /**
     * Converts input by type code: 12 encodes a CrashReport to UTF-8 JSON bytes, 18 passes the
     * value through, 20 rebuilds a Caption from a Bundle, 21 flattens a Caption into a Bundle, and
     * any other code reads a timestamp. Codes 20 and 21 must agree on keys and on the span type
     * numbers 1, 2 and 3.
     */
    override fun transform(input: Any?): Any? {
        when (type) {
            12-> {
                val report: CrashReport = input as CrashReport
                // The encoder's JSON string is turned into bytes with an explicit UTF-8 charset,
                // so the bytes do not depend on the platform default.
                return ReportJsonTransform.ENCODER.encode(report).toByteArray(Charset.forName("UTF-8"))
            }

            // The cast only checks the type: the same object is returned, and null passes through.
            18-> return input as ForwardedValue?

            20 -> {
                val bundle = input as Bundle
                // A Bundle without text yields a Caption with null text, and the custom span list
                // is then never read.
                val charSequence = bundle.getCharSequence(Caption.KEY_TEXT)
                val charSequence2: CharSequence? = if (charSequence != null) {
                    val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(Caption.KEY_CUSTOM_SPANS)

                    if (parcelableArrayList != null) {
                        // Copies charSequence unless it already is a SpannableString
                        val spannable = SpannableString.valueOf(charSequence)
                        for (bundle2 in parcelableArrayList) {
                            val start = bundle2.getInt(SpanBundler.KEY_START)
                            val end = bundle2.getInt(SpanBundler.KEY_END)
                            val flags = bundle2.getInt(SpanBundler.KEY_FLAGS)
                            // This local type shadows the dispatcher's type field inside the loop.
                            // The default -1 for a missing key matches no branch, so that span is
                            // dropped.
                            val type = bundle2.getInt(SpanBundler.KEY_TYPE, -1)
                            when (type) {
                                1 -> {
                                    // Span types 1 and 2 need a params bundle; if it is missing,
                                    // this throws NullPointerException instead of adding a span
                                    // without data.
                                    val spanData = bundle2.getBundle(SpanBundler.KEY_PARAMS)!!
                                    // requireNonNull throws if the annotation text is missing, so
                                    // the whole caption fails rather than getting an annotation
                                    // span with no text.
                                    val family = Objects.requireNonNull(spanData.getString(AnnotationSpan.KEY_TEXT))
                                    val style = spanData.getInt(AnnotationSpan.KEY_POSITION)
                                    spannable.setSpan(AnnotationSpan(family, style), start, end, flags)
                                }

                                2 -> {
                                    val spanData = bundle2.getBundle(SpanBundler.KEY_PARAMS)!!
                                    val foregroundColor = spanData.getInt(EmphasisSpan.KEY_MARK_SHAPE)
                                    val backgroundColor = spanData.getInt(EmphasisSpan.KEY_MARK_FILL)
                                    val underline = spanData.getInt(EmphasisSpan.KEY_POSITION)
                                    spannable.setSpan(
                                        EmphasisSpan(
                                            foregroundColor,
                                            backgroundColor,
                                            underline
                                        ), start, end, flags
                                    )
                                }

                                // Type 3 carries no params, which matches case 21 bundling
                                // VerticalTextSpan with null data.
                                3 -> spannable.setSpan(VerticalTextSpan(), start, end, flags)
                            }
                        }
                        spannable
                    } else {
                        // Without a custom span list, the text read from the Bundle is used as it
                        // is.
                        charSequence
                    }
                } else {
                    null
                }

                // Each optional field gets a fixed default when its key is absent: Int.MIN_VALUE
                // for integers, -3.4028235E38f for most floats, 0 for shear and -0x1000000 for
                // window color. Line and line type, and text size and its type, are read only as
                // pairs, so KEY_LINE without KEY_LINE_TYPE gives the defaults for both. The bitmap
                // comes from the parcelable key first, or else from decoding the byte array
                // written by case 21.
                return  Caption(
                        charSequence2,
                        bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT) as Layout.Alignment?,
                        bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?,
                        bundle.getParcelable<Bitmap>(Caption.KEY_BITMAP_PARCELABLE) ?: bundle.getByteArray(Caption.KEY_BITMAP_BYTES)?.let { BitmapFactory.decodeByteArray(it,0,it.size)},
                        if (bundle.containsKey(Caption.KEY_LINE) && bundle.containsKey(Caption.KEY_LINE_TYPE)) bundle.getFloat(
                                Caption.KEY_LINE
                        ) else -3.4028235E38f,
                        if (bundle.containsKey(Caption.KEY_LINE) && bundle.containsKey(Caption.KEY_LINE_TYPE)) bundle.getInt(
                                Caption.KEY_LINE_TYPE
                        ) else Int.MIN_VALUE,
                        if (bundle.containsKey(Caption.KEY_LINE_ANCHOR)) bundle.getInt(Caption.KEY_LINE_ANCHOR) else Int.MIN_VALUE,
                        if (bundle.containsKey(Caption.KEY_POSITION)) bundle.getFloat(Caption.KEY_POSITION) else -3.4028235E38f,
                        if (bundle.containsKey(Caption.KEY_POSITION_ANCHOR)) bundle.getInt(Caption.KEY_POSITION_ANCHOR) else Int.MIN_VALUE,
                        if (bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE) && bundle.containsKey(Caption.KEY_TEXT_SIZE)) bundle.getInt(
                                Caption.KEY_TEXT_SIZE_TYPE
                        ) else Int.MIN_VALUE,
                        if (bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE) && bundle.containsKey(Caption.KEY_TEXT_SIZE)) bundle.getFloat(
                                Caption.KEY_TEXT_SIZE
                        ) else -3.4028235E38f,
                        if (bundle.containsKey(Caption.KEY_SIZE)) bundle.getFloat(Caption.KEY_SIZE) else -3.4028235E38f,
                        if (bundle.containsKey(Caption.KEY_BITMAP_HEIGHT)) bundle.getFloat(Caption.KEY_BITMAP_HEIGHT) else -3.4028235E38f,
                        bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false) && bundle.containsKey(Caption.KEY_WINDOW_COLOR),
                        if (bundle.containsKey(Caption.KEY_WINDOW_COLOR)) bundle.getInt(Caption.KEY_WINDOW_COLOR) else -0x1000000,
                        if (bundle.containsKey(Caption.KEY_VERTICAL_TYPE)) bundle.getInt(Caption.KEY_VERTICAL_TYPE) else Int.MIN_VALUE,
                         if (bundle.containsKey(Caption.KEY_SHEAR_DEGREES)) bundle.getFloat(Caption.KEY_SHEAR_DEGREES) else 0f,
                        )

            }


    21 -> {
        // Case 21 writes every scalar field, so a Bundle built here always has the keys case 20
        // checks with containsKey. Only the text, the custom span list and the bitmap bytes may be
        // missing, and the parcelable bitmap key is never written.
        val cue = input as Caption
        val bundledCue = Bundle()
        val arrayList = ArrayList<Bundle>()
        cue.text?.let { cueText ->
            bundledCue.putCharSequence(Caption.KEY_TEXT, cueText)
            // Spans are gathered only from Spanned text; plain text is stored without a span list.
            if (cueText is Spanned) {
                val spanned = cueText
                val spans = spanned.getSpans(0, spanned.length, AnnotationSpan::class.java)
                for (span in spans) {
                    val spanData = Bundle()
                    spanData.putString(AnnotationSpan.KEY_TEXT, span.text)
                    spanData.putInt(AnnotationSpan.KEY_POSITION, span.position)
                    // SpanBundler.bundle receives the number that case 20 switches on: 1 for
                    // AnnotationSpan, 2 for EmphasisSpan and 3 for VerticalTextSpan.
                    arrayList.add(SpanBundler.bundle(spanned, span, 1, spanData))
                }
                val sizeSpans = spanned.getSpans(0, spanned.length, EmphasisSpan::class.java)
                for (span in sizeSpans) {
                    val spanData = Bundle()
                    spanData.putInt(EmphasisSpan.KEY_MARK_SHAPE, span.markShape)
                    spanData.putInt(EmphasisSpan.KEY_MARK_FILL, span.markFill)
                    spanData.putInt(EmphasisSpan.KEY_POSITION, span.position)
                    arrayList.add(SpanBundler.bundle(spanned, span, 2, spanData))
                }
                val underlineSpans = spanned.getSpans(0, spanned.length, VerticalTextSpan::class.java)
                for (span in underlineSpans) {
                    arrayList.add(SpanBundler.bundle(spanned, span, 3, null))
                }
                // The list key is written only when at least one span was found; when it is
                // absent, case 20 keeps the text unchanged.
                if (!arrayList.isEmpty()) {
                    bundledCue.putParcelableArrayList(Caption.KEY_CUSTOM_SPANS, arrayList)
                }
            }
        }
        bundledCue.putSerializable(Caption.KEY_TEXT_ALIGNMENT, cue.textAlignment)
        bundledCue.putSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment)
        bundledCue.putFloat(Caption.KEY_LINE, cue.line)
        bundledCue.putInt(Caption.KEY_LINE_TYPE, cue.lineType)
        bundledCue.putInt(Caption.KEY_LINE_ANCHOR, cue.lineAnchor)
        bundledCue.putFloat(Caption.KEY_POSITION, cue.position)
        bundledCue.putInt(Caption.KEY_POSITION_ANCHOR, cue.positionAnchor)
        bundledCue.putInt(Caption.KEY_TEXT_SIZE_TYPE, cue.textSizeType)
        bundledCue.putFloat(Caption.KEY_TEXT_SIZE, cue.textSize)
        bundledCue.putFloat(Caption.KEY_SIZE, cue.size)
        bundledCue.putFloat(Caption.KEY_BITMAP_HEIGHT, cue.bitmapHeight)
        bundledCue.putBoolean(Caption.KEY_WINDOW_COLOR_SET, cue.windowColorSet)
        bundledCue.putInt(Caption.KEY_WINDOW_COLOR, cue.windowColor)
        bundledCue.putInt(Caption.KEY_VERTICAL_TYPE, cue.verticalType)
        bundledCue.putFloat(Caption.KEY_SHEAR_DEGREES, cue.shearDegrees)
        // The bitmap is stored as PNG bytes, not as a parcelable, and checkState fails if compress
        // reports failure. PNG is lossless, so the quality argument 0 has no effect.
        cue.bitmap?.let { bitmap ->
            val baos = ByteArrayOutputStream()
            Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos))
            bundledCue.putByteArray(Caption.KEY_BITMAP_BYTES, baos.toByteArray())
        }
        return  bundledCue

        }

            else -> {
                // Every code not listed above reads a TimestampHolder. The value
                // -9223372036854775807 is reported as 0, and any other value passes through
                // unchanged, so 1500 stays 1500.
                val timestamp = (input as TimestampHolder).timestamp
                return if (timestamp == -9223372036854775807L) 0L else timestamp
            }
    }
    }

    /**
     * Builds a component from the container. Codes 14, 15, 16 and 27 delegate to the registrar
     * methods shown. Any other code builds a VersionPublisher from container.L for VersionEntry
     * and a shared VersionRegistry.
     */
    override fun create(container: d_2): Any {
        when(type) {
            14 -> return TransportRegistrar.c(container)
            15 -> return TransportRegistrar.b(container)
            16 -> return TransportRegistrar.a(container)
            27 -> return FirebaseInstallationsRegistrar.a(container)
            else -> {
                val entries = container.L(VersionEntry::class.java)
                // Double-checked locking: the unsynchronized read is a fast path, and the second
                // read under the class lock makes a thread that lost the race reuse the registry
                // the winner stored rather than create another.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                return VersionPublisher(entries, registry)
            }
        }
    }

    /**
     * Creates a SurfaceTexture sized to the requested resolution and hands a Surface over it to
     * the request, with the main executor for its callbacks.
     */
    override fun setupSurface(request: CameraSurfaceRequest) {
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(request.resolution.width , request.resolution.height)
        // The texture is detached from the current GL context right after creation, so it is not
        // left bound to the context of the creating thread.
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        val executor: Executor = ExecutorSource.mainExecutor()
        // ReleaseCallback(2, ...) receives both the Surface and its SurfaceTexture; neither is
        // released in this method.
        request.provideSurface(surface, executor, ReleaseCallback(2, surface, surfaceTexture))
    }

    /**
     * Every type code ignores the item.
     */
    override fun consume(item: EventItem) {
        // Nothing to do
    }

    /**
     * Reads one JSON object by type code: 0 gives a BuildIdMapping, 1 a ReportFile, 2 a rollout
     * assignment, 3 a ReportThread and 4 a BinaryImage; any other code reads a stack frame through
     * parseFrame. Unknown keys are skipped, so the whole object is consumed. If a key repeats, the
     * later value replaces the earlier one.
     */
    @Throws(IOException::class)
    override fun parseFromJson(reader: JsonReader): Any {
        when(type){

            0-> {
                var str: String? = null
                var str2: String? = null
                var str3: String? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "libraryName" -> {
                            str3 = reader.nextString()
                            if (str3 == null) {
                                throw NullPointerException("Null libraryName")
                            }
                        }

                        "arch" -> {
                            str = reader.nextString()
                            if (str == null) {
                                throw NullPointerException("Null arch")
                            }
                        }

                        "buildId" -> {
                            str2 = reader.nextString()
                            if (str2 == null) {
                                throw NullPointerException("Null buildId")
                            }
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // Missing names are appended in a fixed order, each with a leading space. For
                // example, missing arch and buildId gives "Missing required properties: arch
                // buildId", and all missing fields are reported in one exception.
                var str4 = ""
                if (str == null) {
                    str4 = str4 + " arch"
                }
                if (str3 == null) {
                    str4 = str4 + " libraryName"
                }
                if (str2 == null) {
                    str4 = str4 + " buildId"
                }
                if (str4.isEmpty()) {
                    return BuildIdMapping(str, str3!!, str2!!)
                }
                throw IllegalStateException("Missing required properties:$str4")
            }
            1->{
                var str: String? = null
                var bArr: ByteArray? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "filename" -> {
                            str = reader.nextString()
                            if (str == null) {
                                throw NullPointerException("Null filename")
                            }
                        }

                        "contents" -> {
                            val nextString = reader.nextString()
                            // Contents arrive as Base64; flag 2 is Base64.NO_WRAP. Malformed input
                            // makes decode throw IllegalArgumentException, which ends the parse.
                            val decode = Base64.decode(nextString, 2)
                            bArr = decode ?: throw NullPointerException("Null contents")
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                var str2 = ""
                if (str == null) {
                    str2 = str2 + " filename"
                }
                if (bArr == null) {
                    str2 = str2 + " contents"
                }
                if (str2.isEmpty()) {
                    return ReportFile(str, bArr!!)
                }
                throw IllegalStateException("Missing required properties:$str2")
            }
            2->{
                // Whether top-level fields are required is left to the builder's build(); only the
                // nested rolloutVariant object checks its own fields here.
                val builder = RolloutAssignmentBuilder()
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "parameterKey" -> {
                            val nextString = reader.nextString()
                            builder.parameterKey= nextString ?: throw NullPointerException("Null parameterKey")
                        }

                        "templateVersion" -> builder.templateVersion=reader.nextLong()
                        "rolloutVariant" -> {
                            var str: String? = null
                            var str2: String? = null
                            // The nested object is parsed inline with the same collect-then-check
                            // pattern as cases 0 and 1, and a missing rolloutId or variantId
                            // aborts the whole assignment.
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "rolloutId" -> {
                                        str = reader.nextString()
                                        if (str == null) {
                                            throw NullPointerException("Null rolloutId")
                                        }
                                    }

                                    "variantId" -> {
                                        str2 = reader.nextString()
                                        if (str2 == null) {
                                            throw NullPointerException("Null variantId")
                                        }
                                    }

                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            var str3 = ""
                            if (str == null) {
                                str3 = str3 + " rolloutId"
                            }
                            if (str2 == null) {
                                str3 = str3 + " variantId"
                            }
                            if (str3.isEmpty()) {
                                builder.rolloutVariant= RolloutVariant(str, str2)
                            } else {
                                throw IllegalStateException("Missing required properties:$str3")
                            }
                        }

                        "parameterValue" -> {
                            val nextString2 = reader.nextString()
                            builder.parameterValue=nextString2
                                ?: throw NullPointerException("Null parameterValue")
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }

            3->{
                var str: String? = null
                // num stays null until the key is seen, which tells a missing importance apart
                // from a real 0.
                var num: Int? = null
                var list: List<Any?>? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> {
                            str = reader.nextString()
                            if (str == null) {
                                throw NullPointerException("Null name")
                            }
                        }

                        "importance" -> num = Integer.valueOf(reader.nextInt())
                        "frames" -> {
                            // Frames are parsed by a new dispatcher with type 5. parseFromJson
                            // sends that code to its else branch, so each array element is read by
                            // parseFrame.
                            list = ReportJsonTransform.parseArray(reader, TypeDispatcher(5)) ?: throw NullPointerException("Null frames")
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                var str2 = ""
                if (str == null) {
                    str2 = str2 + " name"
                }
                if (num == null) {
                    str2 = str2 + " importance"
                }
                if (list == null) {
                    str2 = str2 + " frames"
                }
                if (str2.isEmpty()) {
                    return ReportThread(str, num!!.toInt(), list!!)
                }
                throw IllegalStateException("Missing required properties:$str2")
            }
            4->{
                // baseAddress and size are nullable for the same reason as importance. uuid is
                // optional and is passed as null when absent.
                var j: Long? = null
                var str: String? = null
                var str2: String? = null
                var j2: Long? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "baseAddress" -> j = reader.nextLong()
                        "size" -> j2 = reader.nextLong()
                        "name" -> {
                            str = reader.nextString()
                            if (str == null) {
                                throw NullPointerException("Null name")
                            }
                        }

                        "uuid" -> {
                            val nextString = reader.nextString()
                            // The uuid text is Base64 with NO_WRAP, and its decoded bytes are read
                            // as a string in CrashReport.CHARSET.
                            str2 = String(Base64.decode(nextString, 2), CrashReport.CHARSET)
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                var str3 = ""
                if (j == null) {
                    str3 = str3 + " baseAddress"
                }
                if (j2 == null) {
                    str3 = str3 + " size"
                }
                if (str == null) {
                    str3 = str3 + " name"
                }
                if (str3.isEmpty()) {
                    return BinaryImage(j!!.toLong(), j2!!.toLong(), str, str2)
                }
                throw IllegalStateException("Missing required properties:$str3")
            }
        }
        // Reached by every code other than 0 to 4, including the 5 used for frames above.
        return ReportJsonTransform.parseFrame(reader)
    }

    /**
     * Reacts to a feature flag change by type code: 13 sets TrackingState's flag to the new value,
     * 23 runs toggleCrashHandling, 24 uploads stored error reports, and any other code starts ANR
     * monitoring. Codes 24 and the else branch act only when enabled. Throwables from work guarded
     * by CrashShield go to CrashShield.handleThrowable instead of propagating.
     */
    override fun onStateChanged(enabled: Boolean) {
        when(type){

            13->{
                if(enabled){
                    // Both branches check the disabled set first, so while TrackingState is in
                    // CrashShield.disabledClasses its flag is left untouched.
                    if (!CrashShield.disabledClasses.contains(TrackingState::class.java)) {
                        try {
                            TrackingState.enabledFlag.set(true)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(e, TrackingState::class.java)
                        }
                    }
                }
                else{
                    if (!CrashShield.disabledClasses.contains(TrackingState::class.java)) {
                        try {
                            TrackingState.enabledFlag.set(false)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(e, TrackingState::class.java)
                        }
                    }
                }

            }
            23->{
                // Disabling has no effect here, since toggleCrashHandling acts only on true.
                toggleCrashHandling(enabled)
            }
            24-> {
                if (enabled) {
                    if (SdkConfig.isEnabled() && !SdkUtils.isRestricted()) {
                        val f2: File? = InstrumentStorage.getDirectory()
                        val arrayOf: Array<File> = if (f2 == null) {
                            arrayOf()
                        } else {
                            f2.listFiles(ReportFileFilter(6)) ?: arrayOf()
                        }
                        val arrayList = ArrayList<ErrorReport>()
                        for (f3 in arrayOf) {
                            // Each matching file gets an ErrorReport. If its JSON cannot be read,
                            // the fields keep their initial values, and the report is kept only if
                            // both end up non-null.
                            val report = ErrorReport()
                            report.filename = f3.name
                            val json: JSONObject? = InstrumentStorage.readFile(report.filename)
                            if (json != null) {
                                // optLong never yields null, so once the JSON is read, whether the
                                // report is kept depends on error_message alone; optString with a
                                // null fallback returns null when the key is absent.
                                report.timestamp = json.optLong("timestamp", 0L)
                                report.errorMessage = json.optString("error_message", null)
                            }
                            if (report.errorMessage != null && report.timestamp != null) {
                                arrayList.add(report)
                            }
                        }
                        // Sorting comes before truncation, so EntryComparator(8) decides which
                        // reports survive the cap.
                        arrayList.sortWith(EntryComparator(8))
                        val jSONArray = JSONArray()
                        var i: Int = 0
                        // At most 1000 reports are put in the array; with 1200 valid files, only
                        // the first 1000 after sorting are sent. The callback still receives the
                        // full list.
                        while (i < arrayList.size && i < 1000) {
                            jSONArray.put(arrayList.get(i))
                            i++
                        }
                        InstrumentStorage.sendReports("error_reports", jSONArray, ReportCallback(1, arrayList))
                    }
                }
                return
            }
            else -> {
                if (enabled) {
                    // The class lock together with started.getAndSet(true) lets the startup run at
                    // most once. Later enables find the flag already true and do nothing, even if
                    // the first attempt threw after setting it.
                    synchronized(AnrMonitor::class.java) {
                        val disabled = CrashShield.disabledClasses
                        if (!disabled.contains(AnrMonitor::class.java)) {
                            try {
                                if (!AnrMonitor.started.getAndSet(true)) {
                                    if (SdkConfig.isEnabled()) {
                                        AnrMonitor.sendReports()
                                    }
                                    if (!disabled.contains(AnrDetector::class.java)) {
                                        try {
                                            // The check task runs at once and then every 500 ms. A
                                            // failure to schedule it is reported against
                                            // AnrDetector, not AnrMonitor.
                                            AnrDetector.scheduler.scheduleWithFixedDelay(
                                                AnrDetector.checkTask,
                                                0L,
                                                500L,
                                                TimeUnit.MILLISECONDS
                                            )
                                        } catch (e: Throwable) {
                                            CrashShield.handleThrowable(e, AnrDetector::class.java)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, AnrMonitor::class.java)
                            }
                        }
                    }
                }
            }
        }
    }
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Type 11 rejects every frame. Any other code accepts exactly two fixed four-number id
     * patterns, and for either pattern the last number may be anything when majorVersion is 2.
     */
    override fun `matchesFrameId`( majorVersion: Int           , id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        when(type){
            11-> return false
            else-> return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2))
        }
    }


    /**
     * Computes a Selection by type code: 6 takes the layout's start and end offsets directly, 7
     * and 8 adjust to the default or alternate boundary, and any other code moves one handle of
     * the previous selection and may snap it to a text break.
     */
    fun  adjustRange(  request: SelectionRequest):Selection{
        when(type){

            6-> {
                val info = request.layoutInfo as SelectableInfo
                // The handles count as crossed only when crossStatus() is 1.
                return Selection(info.anchorAt(info.startOffset), info.anchorAt(info.endOffset), info.crossStatus() == 1)
            }

            7-> return SelectionAdjuster.adjustToBoundary(request, Boundaries.defaultBoundary)

            8-> return SelectionAdjuster.adjustToBoundary(request, Boundaries.alternateBoundary)

            else-> {
                // With no previous selection there is no handle to move, so the default boundary
                // adjustment is used instead.
                var selection = request.previousSelection as Selection?
                if (selection == null) {
                    selection = SelectionAdjuster.adjustToBoundary(request, Boundaries.defaultBoundary)
                } else {
                    val info = request.layoutInfo as SelectableInfo
                    val isStartHandle = request.isStartHandle
                    var previousAnchor: Anchor = selection.end
                    val oldStart: Anchor = selection.start
                    val movedAnchor: Anchor
                    val newStart: Anchor
                    val newEnd: Anchor
                    // Only the dragged handle is recomputed. previousAnchor ends up holding that
                    // handle's old anchor, so the comparison below detects whether it moved.
                    if (isStartHandle) {
                        movedAnchor = SelectionAdjuster.updateAnchor(request, info, oldStart)
                        newStart = movedAnchor
                        newEnd = previousAnchor
                        previousAnchor = oldStart
                    } else {
                        movedAnchor = SelectionAdjuster.updateAnchor(request, info, previousAnchor)
                        newStart = oldStart
                        newEnd = movedAnchor
                    }
                    // An unchanged anchor keeps the previous selection
                    if (movedAnchor != previousAnchor) {
                        // Since && binds tighter than ||, the selection is crossed when the status
                        // is 1, or when it is 3 and start lies past end. For example, status 3
                        // with start 8 and end 5 is crossed, while start 5 and end 8 is not.
                        val crossed = info.crossStatus() == 1 || info.crossStatus() == 3 && newStart.offset > newEnd.offset
                        selection = Selection(newStart, newEnd, crossed)
                        val currentInfo = request.layoutInfo as SelectableInfo
                        val start = selection.start
                        val end = selection.end
                        // Only a collapsed selection or one covering the whole text is snapped to a break
                        val shouldSnap = if (start.selectableId == end.selectableId) {
                            start.offset == end.offset
                        } else {
                            // Across selectables, the earlier anchor (end if crossed, else start)
                            // must be at 0 and the later one must equal the text length. For
                            // example, with a text length of 12, start 0 and end 12 uncrossed
                            // snaps.
                            val handlesCrossed = selection.handlesCrossed
                            (if (handlesCrossed) start else end).offset == 0 &&
                                (currentInfo.layoutResult as LayoutResult).layoutInput.text.value.length ==
                                (if (handlesCrossed) end else start).offset
                        }
                        if (shouldSnap) {
                            val text = (currentInfo.layoutResult as LayoutResult).layoutInput.text.value
                            val previous = request.previousSelection as Selection?
                            if (previous != null && text.length != 0) {
                                val length = text.length
                                var crossedAfterSnap = false
                                val isStart = request.isStartHandle
                                // The snap point depends on currentInfo.startOffset, not on the
                                // anchors. At 0 the handle moves to the break after 0, at the text
                                // length to the break before the end, and anywhere else to a break
                                // chosen from the handle and crossing.
                                val position: Int = currentInfo.startOffset
                                if (position == 0) {
                                    val boundary = TextBreaks.followingBreak(0, text)
                                    selection = if (isStart) {
                                        // At offset 0, a snapped start handle is marked crossed
                                        // and an end handle uncrossed; at the text end, these
                                        // marks are reversed.
                                        selection.copy(start = SelectionAdjuster.anchorWithOffset(selection.start, currentInfo, boundary), handlesCrossed = true)
                                    } else {
                                        selection.copy(end = SelectionAdjuster.anchorWithOffset(selection.end, currentInfo, boundary), handlesCrossed = false)
                                    }
                                } else if (position == length) {
                                    val boundary = TextBreaks.precedingBreak(length, text)
                                    selection = if (isStart) {
                                        selection.copy(start = SelectionAdjuster.anchorWithOffset(selection.start, currentInfo, boundary), handlesCrossed = false)
                                    } else {
                                        selection.copy(end = SelectionAdjuster.anchorWithOffset(selection.end, currentInfo, boundary), handlesCrossed = true)
                                    }
                                } else {
                                    // In the middle of the text, the previous selection's crossing
                                    // is carried over into the snapped one.
                                    if (previous.handlesCrossed) {
                                        crossedAfterSnap = true
                                    }
                                    // A start handle that is not crossed, or an end handle that is
                                    // crossed, snaps back to the preceding break; the other two
                                    // cases snap forward. For example, a start handle that is not
                                    // crossed gives xor true, so precedingBreak(position) is used.
                                    val boundary = if (isStart xor crossedAfterSnap) {
                                        TextBreaks.precedingBreak(position, text)
                                    } else {
                                        TextBreaks.followingBreak(position, text)
                                    }
                                    selection = if (isStart) {
                                        selection.copy(start = SelectionAdjuster.anchorWithOffset(selection.start, currentInfo, boundary), handlesCrossed = crossedAfterSnap)
                                    } else {
                                        selection.copy(end = SelectionAdjuster.anchorWithOffset(selection.end, currentInfo, boundary), handlesCrossed = crossedAfterSnap)
                                    }
                                }
                            }
                        }
                    }
                }
                // If the handle did not move, this is the previous selection; if no snap applied,
                // it is the newly built, unsnapped Selection.
                return selection
            }

        }

    }

}
