/*
 * Bundles unrelated helpers in one open class. It implements platform interfaces for typeface
 * loading, default locale lookup, one step of Data Matrix codeword encoding, a two-stage
 * permission query, object construction and color-fade interpolation. Its instance methods keep no
 * state between calls. The companion adds static helpers for camera image packets, phone-number
 * controllers, bundle marshalling, path parsing, emoji-aware text deletion, directory server
 * lookup and arrangement specs. Its snapshot helpers share the global `lock` and snapshot, and
 * `registerApplyObserver` advances the global snapshot before it adds an observer.
 */
package mlkit.common

import camera.CameraInfoAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.text.Editable
import android.text.Selection
import android.util.Size
import android.view.inputmethod.InputConnection
import animation.KeyframesWrapper
import app.dispatch3.ImageCaptureError
import camera.ImageProxy
import capture.CaptureInfo
import capture.CapturedImage
import app.ride.ui.Assertions
import collect.CollectionOps
import collect.EmptyItems
import collect.SizeOps
import com.google.gson.internal.ObjectConstructor
import com.stripe.android.model.StripeIntent
import convert.BundleConverter
import datamatrix.CharacterEncoder
import datamatrix.EncoderContext
import directory.DirectoryServer
import app.lambda.ArrangementSpec
import emoji.EmojiSpan
import errors.SdkError
import exif.ExifParser
import fade.ColorValue
import files.DataBuffer
import files.Path
import font.FontFamilyDescriptor
import font.FontStyle
import font.FontWeight
import font.PlatformTypefaces
import functional.Block
import image.ExifData
import image.MatrixUtils
import intl.LocaleItem
import intl.LocaleList
import intl.LocaleProvider
import intl.LocaleWrapper
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.util.ArrayDeque
import java.util.Locale
import keyframes.DefaultProvider
import locales.PreferredLocales
import mathutil.MathOps
import modules.PermissionChecker
import modules.PermissionContext
import observers.ObserverHandle
import outcome.Failure
import outcome.Outcomes
import pathutil.Paths
import payments.PaymentMethodRequest
import payments.PaymentPurpose
import phone.FormatInfo
import phone.PhoneNumberController
import phone.PhoneNumberFormatter
import processing.ProcessedImage
import quirks.DeviceQuirks
import quirks.LegacyDeviceQuirk
import runtime.ApplyObserver
import selection.PermissionState
import snapshot.GlobalSnapshot
import snapshot.MutableSnapshot
import snapshot.Snapshot
import snapshot.SnapshotCallbacks
import snapshot.TransparentObserverSnapshot
import snapshot.advanceGlobalSnapshot
import snapshot.advanceGlobalSnapshotWith
import snapshot.applyObservers
import snapshot.currentGlobalSnapshot
import snapshot.currentSnapshot
import snapshot.lock
import snapshot.threadSnapshot
import support.DataMatrixEncoder
import support.Offsets
import support.PhoneFormats
import text.StringChecks
import text.StringOps
import transitions.AlphaMath
import transitions.ColorInterpolator

open class TextRenderer : PlatformTypefaces,
    LocaleProvider,
    CharacterEncoder,
    PermissionChecker,
    ObjectConstructor<Any>,
    KeyframesWrapper,
    ColorInterpolator {

    /**
     * Every read throws IllegalStateException, so callers must not ask this class for a default
     * provider.
     */
    override val defaultProvider: DefaultProvider
        get() = throw IllegalStateException("not implemented")

    override val minValue: Float
        get() = 0f

    override val defaultScale: Float
        get() = 1f

    /**
     * Throws IllegalStateException for any scale, so no caller can get an answer from this class.
     */
    override fun canHandleScale(scale: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override val isEmpty: Boolean
        get() = true

    override fun isExpanded(floatValue: Float): Boolean {
        return false
    }

    /**
     * Builds a one-item list from the JVM default locale on each call and caches nothing, so a
     * later change to the default locale shows up on the next call.
     */
    override fun getCurrent(): LocaleList {
        return LocaleList(listOf(LocaleItem(LocaleWrapper(Locale.getDefault()))))
    }


    /**
     * Finds a midpoint from the fade bounds and the fixed fraction 0.35 through
     * MathOps.interpolate. The first alpha is lerped with end values 255 then 0 over
     * fadeStart..mid, and the second with 0 then 255 over mid..fadeEnd, so the two segments meet
     * at mid. The returned value always carries the flag false.
     */
    override fun interpolateColor(
        colorProgress: Float,
        fadeStart: Float,
        fadeEnd: Float
    ): ColorValue {
        val center = 0.35f
        val mid = MathOps.interpolate(fadeEnd, fadeStart, center, fadeStart)
        val startAlpha = AlphaMath.lerp(fadeStart, mid, colorProgress, 255, 0)
        val endAlpha = AlphaMath.lerp(mid, fadeEnd, colorProgress, 0, 255)
        return ColorValue(
            startAlpha,
            endAlpha,
            false
        )
    }


    /**
     * Encodes one step at context.pos. A run of two or more digits packs its first two digits into
     * one codeword: for "47", 10*4+7 = 47 and 47+130 = 177, and pos advances by 2. Otherwise a
     * non-zero look-ahead mode writes a latch codeword and records the new encoding. Failing that,
     * a single character is written.
     */
    override fun encodeCharacter(context: EncoderContext) {
        // Counts the digit run with a local copy of the position, so context.pos stays unchanged
        // until a codeword is actually written.
        var pos = context.pos
        val msg = context.message
        val length = msg.length

        var n = 0
        if (pos < length) {
            var ch = msg[pos]
            // ch is reloaded only while pos is in range, so the count stops at the first non-digit
            // or at the end of the message without reading past it.
            while (DataMatrixEncoder.isDigit(ch) && pos < length) {
                n++
                pos++
                if (pos < length) {
                    ch = msg[pos]
                }
            }
        }
        // Two consecutive digits are packed into a single codeword.
        if (n >= 2) {
            val c1 = msg[context.pos]
            val c2 = msg[context.pos + 1]
            if (!DataMatrixEncoder.isDigit(c1) || !DataMatrixEncoder.isDigit(c2)) {
                throw IllegalArgumentException("not digits: $c1$c2")
            }
            val value = 10 * (c1 - '0') + (c2 - '0')
            context.writeCodeword((value + 130).toChar())
            context.pos += 2
        } else {
            // The current character is read before the look-ahead, but it is used only when the
            // mode stays 0.
            val current = context.currentChar()
            val newMode = DataMatrixEncoder.lookAheadTest(context.message, context.pos, 0)

            // Each non-zero mode writes its own latch codeword, stores the mode in newEncoding and
            // returns with pos unchanged, so no character is consumed. An unknown mode throws
            // IllegalStateException.
            if (newMode != 0) {
                when (newMode) {
                    5 -> {
                        context.writeCodeword('\u00E7')
                        context.newEncoding = 5
                        return
                    }

                    1 -> {
                        context.writeCodeword('\u00E6')
                        context.newEncoding = 1
                        return
                    }

                    3 -> {
                        context.writeCodeword('\u00EE')
                        context.newEncoding = 3
                        return
                    }

                    2 -> {
                        context.writeCodeword('\u00EF')
                        context.newEncoding = 2
                        return
                    }

                    4 -> {
                        context.writeCodeword('\u00F0')
                        context.newEncoding = 4
                        return
                    }

                    else -> {
                        throw IllegalStateException("Illegal mode: $newMode")
                    }
                }
            }

            // An extended character takes two codewords, a prefix and the value minus 127; for
            // example, 200 becomes the prefix then 73. Any other character takes one codeword, its
            // value plus 1; for example, 'A' (65) becomes 66.
            if (DataMatrixEncoder.isExtendedASCII(current.toChar())) {
                context.writeCodeword('\u00EB')
                context.writeCodeword((current - 127).toChar())
                context.pos++
            } else {
                context.writeCodeword((current + 1).toChar())
                context.pos++
            }
        }
    }

    override fun localeOf(languageTag: String): LocaleWrapper =
        LocaleWrapper(Locale.forLanguageTag(languageTag))

    /**
     * Passes no name, so resolveTypeface starts from Typeface.DEFAULT; loadFontFamily differs only
     * in passing the descriptor's name.
     */
    override fun loadTypeface(fontWeight: FontWeight, fontStyle: Int): Typeface =
        resolveTypeface(
            fullName = null,
            fontWeight = fontWeight,
            fontStyle = fontStyle
        )

    override fun loadFontFamily(
        descriptor: FontFamilyDescriptor,
        fontWeight: FontWeight,
        fontStyle: Int
    ): Typeface =
        resolveTypeface(
            fullName = descriptor.name,
            fontWeight = fontWeight,
            fontStyle = fontStyle
        )

    /**
     * rawData must be a CapturedImage, or the cast throws ClassCastException. Exif is parsed only
     * for JPEG. It then builds a ProcessedImage in one of two ways: sizes, crop and transform
     * recomputed in the Exif-rotated space, or the capture info passed through unchanged.
     */
    fun decodeImageData(rawData: Any?): Any {
        val capturedImage = rawData as CapturedImage
        val imageProxy: ImageProxy = capturedImage.image
        // Retrieve Exif data.
        val exif: ExifData? = if (imageProxy.format == ImageFormat.JPEG) {
            try {
                // Copies the whole first plane, using capacity rather than remaining, after
                // rewinding it, so the parse sees the full JPEG whatever the buffer's position
                // was.
                val buffer = imageProxy.planes[0].buffer
                (buffer as Buffer).rewind()
                val bytes = ByteArray(buffer.capacity())
                buffer.get(bytes)
                val data = ExifData(ExifParser(ByteArrayInputStream(bytes)))
                (imageProxy.planes[0].buffer as Buffer).rewind()
                data
            } catch (e: IOException) {
                throw ImageCaptureError("Failed to extract EXIF data.", e)
            }
        } else {
            null
        }
        // Create the input image packet.
        val exifCropEnabled =
            DeviceQuirks.quirks.get(LegacyDeviceQuirk::class.java) == null

        val imageInfo: CaptureInfo = capturedImage.imageInfo
        return if (exifCropEnabled && imageProxy.format == ImageFormat.JPEG) {
            Assertions.checkNotNull(exif, "JPEG image must have exif.")

            val rawImageSize = Size(imageProxy.width, imageProxy.height)

            // The rotation still owed is the requested rotation minus what Exif already records.
            // For example, 90-90 = 0 keeps the raw size, while 90-0 = 90 swaps width and height.
            // The double modulo maps negatives into 0..359, so -90 becomes 270.
            val rotatedImageDegrees =
                imageInfo.rotationDegrees - exif!!.rotation()

            val rotatedImageSize: Size =
                if (MatrixUtils.is90or270((rotatedImageDegrees % 360 + 360) % 360)) {
                    Size(rawImageSize.height, rawImageSize.width)
                } else {
                    rawImageSize
                }

            // Maps the raw image rect onto the rotated-size rect with the remaining rotation and
            // no mirroring. This matrix re-expresses the crop and the composed transform below.
            val sensorToBufferTransform = MatrixUtils.getRectToRect(
                RectF(0f, 0f, rawImageSize.width.toFloat(), rawImageSize.height.toFloat()),
                RectF(
                    0f,
                    0f,
                    rotatedImageSize.width.toFloat(),
                    rotatedImageSize.height.toFloat()
                ),
                rotatedImageDegrees,  /* mirroring= */
                false
            )

            val cropRect = RectF(imageInfo.outputCropRect)
            sensorToBufferTransform.mapRect(cropRect)
            // sort() is needed because a rotated mapping can leave left > right or top > bottom.
            // The result is then rounded to integer pixels.
            cropRect.sort()

            val roundedRect = Rect()
            cropRect.round(roundedRect)

            val exifRotation = exif.rotation()
            // Copies the capture's matrix before post-concatenating, so imageInfo's own transform
            // is left unmodified and the new mapping applies after the existing one.
            val transform = Matrix(imageInfo.sensorToBufferTransform).apply {
                postConcat(sensorToBufferTransform)
            }
            // Throws ClassCastException unless the image info is a CameraInfoAdapter; the same
            // cast is made in the other branch.
            val captureResult = (imageProxy.imageInfo as CameraInfoAdapter)
                .delegate
            imageProxy.format

            ProcessedImage(
                imageProxy,
                exif,
                imageProxy.format,
                rotatedImageSize,
                roundedRect,
                exifRotation,
                transform,
                captureResult
            )
            // Format is not JPEG or exif crop is not enabled.
        } else {
            // For non-JPEG images, or when the quirk disables Exif cropping, the raw size, crop,
            // rotation and transform from imageInfo are passed through as they are. A JPEG must
            // still carry Exif.
            val outputCropRect = imageInfo.outputCropRect
            val captureResult = (imageProxy.imageInfo as CameraInfoAdapter)
                .delegate
            val size = Size(imageProxy.width, imageProxy.height)
            if (imageProxy.format == ImageFormat.JPEG) {
                Assertions.checkNotNull(exif, "JPEG image must have Exif.")
            }
            ProcessedImage(
                imageProxy,
                exif,
                imageProxy.format,
                size,
                outputCropRect,
                imageInfo.rotationDegrees,
                imageInfo.sensorToBufferTransform,
                captureResult
            )
        }
    }

    /**
     * Checks the local state first. A non-zero local state sets result to -1 and skips the remote
     * check entirely. Otherwise the remote check runs with true, and a non-zero remote state sets
     * result to 1. When both are zero, result keeps the value that PermissionState was created
     * with.
     */
    override fun queryPermissionState(
        context: Context,
        permission: String,
        checker: PermissionContext
    ): PermissionState {
        val state = PermissionState()
        state.localState = checker.checkLocal(context, permission)
        if (state.localState != 0) {
            state.result = -1
        } else {
            state.remoteState = checker.checkRemote(context, permission, true)
            if (state.remoteState != 0) {
                state.result = 1
            }
        }
        return state
    }

    /**
     * Returns a new, empty ArrayDeque on each call; ArrayDeque rejects null elements.
     */
    override fun construct(): Any {
        return ArrayDeque<Any?>()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, 64).signatures
    }

    companion object {

        @JvmField
        var instance: TextRenderer? = null

        @JvmStatic
        fun newRequest(purpose: PaymentPurpose, callerTag: String): PaymentMethodRequest {
            return PaymentMethodRequest(
                callerTag = callerTag,
                purpose = purpose,
            )
        }

        @JvmStatic
        fun resolveTypeface(
            fullName: String?,
            fontWeight: FontWeight,
            fontStyle: Int
        ): Typeface {
            if (
                FontStyle.equal(fontStyle, 0) &&
                fontWeight == FontWeight.Normal &&
                fullName.isNullOrEmpty()
            ) {
                return Typeface.DEFAULT
            }

            val baseTypeface =
                if (fullName == null)
                    Typeface.DEFAULT
                else
                    Typeface.create(fullName, Typeface.NORMAL)

            return Typeface.create(baseTypeface, fontWeight.weight, FontStyle.equal(fontStyle, 1))
        }

        @JvmStatic
        fun applyPendingChanges() {
            // Advance the global snapshot only when it holds unapplied modifications.
            val hasChanges = synchronized(lock) {
                val modified = (currentGlobalSnapshot.get() as GlobalSnapshot).modified
                modified != null && modified.isNotEmpty()
            }
            if (hasChanges) {
                advanceGlobalSnapshot()
            }
        }

        @JvmStatic
        fun createMutableSnapshot(): MutableSnapshot {
            val snapshot = currentSnapshot()
            val result = (snapshot as? MutableSnapshot)?.takeNestedMutableSnapshot(
                null,
                null,
            )
            checkNotNull(result) { "Cannot create a mutable snapshot of an read-only snapshot" }
            return result
        }

        @JvmStatic
        fun createVerticalArrangement(scrollDirection: List<Any?>): ArrangementSpec =
            ArrangementSpec(
                scrollDirection,
                null,
                Offsets.packFloats(0f, 0f),
                Offsets.packFloats(0f, Float.POSITIVE_INFINITY),
                0
            )

        @JvmStatic
        fun createHorizontalArrangement(scrollDirection: List<Any?>): ArrangementSpec =
            ArrangementSpec(
                scrollDirection,
                null,
                Offsets.packFloats(0f, 0f),
                Offsets.packFloats(Float.POSITIVE_INFINITY, 0f),
                0
            )

        /** Bits 2, 8 and 16 of [defaultsMask] select the defaults of the matching parameters. */
        @JvmStatic
        fun createPhoneNumberController(
            initialValue: String,
            initiallySelectedCountryCode: String?,
            showOptionalLabel: Boolean,
            acceptAnyInput: Boolean,
            defaultsMask: Int
        ): PhoneNumberController {
            var formatter: PhoneNumberFormatter? = null
            // Bit 2 discards the given country code, and bits 8 and 16 force the two flags to
            // false. For example, a mask of 10 drops the country code and hides the optional label
            // but keeps acceptAnyInput.
            val countryCode: String? =
                if ((defaultsMask and 2) != 0) null else initiallySelectedCountryCode
            val overrideCountryCodes = EmptyItems.INSTANCE
            val showOptional = if ((defaultsMask and 8) != 0) false else showOptionalLabel
            val acceptAny = if ((defaultsMask and 16) != 0) false else acceptAnyInput
            val startsWithPlus = StringChecks.startsWith(initialValue, "+", false)
            // A region is inferred only when no country code survives the mask and the input
            // starts with "+". An explicit country code is used directly instead.
            if (countryCode == null && startsWithPlus) {
                // Try ever longer prefixes of the number until one maps to a region.
                var prefixLength = 1
                var regionCode: String? = null
                do {
                    // The prefix grows before each try, so lengths 2, 3 and 4 are tested; for "+44
                    // 20", the tries are "+4", "+44" and "+44 ". The loop stops once the length
                    // reaches the last index or 4, so the full number is never used as a prefix.
                    if (prefixLength >= StringOps.lastIndex(initialValue) || prefixLength >= 4) {
                        break
                    }
                    prefixLength++
                    val prefix = initialValue.substring(0, prefixLength)
                    val preferred = PreferredLocales.current()
                    val matching = LinkedHashMap<Any?, Any?>()
                    // Gathers every format whose prefix equals the current prefix, keeping map
                    // order so the fallback below picks the first match.
                    for (entry in PhoneNumberFormatter.allFormats.entries) {
                        if ((entry.value as FormatInfo).prefix == prefix) {
                            matching[entry.key] = entry.value
                        }
                    }
                    var regions: ArrayList<String>? = ArrayList(matching.size)
                    for (entry in matching.entries) {
                        regions!!.add((entry.value as FormatInfo).regionCode)
                    }
                    if (regions!!.isEmpty()) {
                        regions = null
                    }
                    // Prefers the first preferred locale, in locale order, whose country is among
                    // the matching regions. If none matches, it takes the first matching region.
                    // With no matches at all, regionCode stays null and the next, longer prefix is
                    // tried.
                    if (regions != null) {
                        val locales = preferred.locales
                        val size = locales.size()
                        var index = 0
                        while (true) {
                            if (index >= size) {
                                regionCode = CollectionOps.first(regions) as String
                                break
                            }
                            val locale = locales.get(index)
                            if (regions.contains(locale.country)) {
                                regionCode = locale.country
                                break
                            }
                            index++
                        }
                    } else {
                        regionCode = null
                    }
                } while (regionCode == null)
                // regionCode is still null when the length limit ends the loop without a match,
                // and then no formatter is made.
                if (regionCode != null) {
                    formatter = PhoneFormats.forCountry(regionCode)
                }
            } else if (countryCode != null) {
                formatter = PhoneFormats.forCountry(countryCode)
            }
            // With a formatter, the prefix is stripped, the rest is filtered as user input, and
            // the prefix is stripped again. The controller then takes the formatter's country code
            // rather than the possibly null input code. Without a formatter, the raw value and
            // code go through.
            return if (formatter != null) {
                val prefix = formatter.prefix()
                val value = StringOps.removePrefix(
                    formatter.userInputFilter(StringOps.removePrefix(initialValue, prefix)),
                    prefix
                )
                PhoneNumberController(value, formatter.countryCode(), overrideCountryCodes, showOptional, acceptAny)
            } else {
                PhoneNumberController(initialValue, countryCode, overrideCountryCodes, showOptional, acceptAny)
            }
        }

        @JvmStatic
        fun marshalBundles(longValue: Long, items: List<*>): ByteArray {
            val converter = BundleConverter(21)
            val bundles = ArrayList<Bundle>(items.size)
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                bundles.add(converter.apply(iterator.next()) as Bundle)
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", bundles)
            bundle.putLong("d", longValue)
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        @JvmStatic
        fun usageFromCode(code: String?): StripeIntent.Usage? {
            for (usage in StripeIntent.Usage.entries) {
                if (usage.code == code) {
                    return usage
                }
            }
            return null
        }

        @JvmStatic
        fun pathOf(path: String, normalize: Boolean): Path {
            val buffer = DataBuffer()
            buffer.writeUtf8(path)
            return Paths.toPath(buffer, normalize)
        }

        @JvmStatic
        fun fileToPath(file: File): Path {
            return pathOf(file.toString(), false)
        }

        @JvmStatic
        fun handleDeleteSurroundingText(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    if (inCodePoints) {
                        // Walk back over whole code points; a broken surrogate pair gives -1.
                        start = -1
                        var remainingBefore = Math.max(beforeLength, 0)
                        val lengthBefore = editable.length
                        if (selectionStart >= 0 && lengthBefore >= selectionStart && remainingBefore >= 0) {
                            var index = selectionStart
                            var waitingHighSurrogate = false
                            while (true) {
                                // For "a😀" with the cursor at 3 and beforeLength 1, index 2 is a
                                // low surrogate, so the loop waits; index 1 is the matching high
                                // surrogate and consumes the count, giving start = 1.
                                if (remainingBefore == 0) {
                                    start = index
                                    break
                                }
                                index--
                                if (index < 0) {
                                    if (!waitingHighSurrogate) {
                                        start = 0
                                    }
                                    break
                                }
                                val c = editable[index]
                                if (waitingHighSurrogate) {
                                    if (!Character.isHighSurrogate(c)) {
                                        break
                                    }
                                    remainingBefore--
                                    waitingHighSurrogate = false
                                } else if (!Character.isSurrogate(c)) {
                                    remainingBefore--
                                } else if (Character.isHighSurrogate(c)) {
                                    break
                                } else {
                                    waitingHighSurrogate = true
                                }
                            }
                        }
                        // Walk forward over whole code points; a broken surrogate pair gives -1.
                        end = -1
                        var remainingAfter = Math.max(afterLength, 0)
                        val lengthAfter = editable.length
                        if (selectionEnd >= 0 && lengthAfter >= selectionEnd && remainingAfter >= 0) {
                            var index = selectionEnd
                            var waitingLowSurrogate = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    end = index
                                    break
                                }
                                // Mirrors the backward walk: reaching the end clamps to the text
                                // length unless a high surrogate is still waiting for its low
                                // half.
                                if (index >= lengthAfter) {
                                    if (!waitingLowSurrogate) {
                                        end = lengthAfter
                                    }
                                    break
                                }
                                val c = editable[index]
                                if (waitingLowSurrogate) {
                                    if (!Character.isLowSurrogate(c)) {
                                        break
                                    }
                                    remainingAfter--
                                    index++
                                    waitingLowSurrogate = false
                                } else if (!Character.isSurrogate(c)) {
                                    remainingAfter--
                                    index++
                                } else if (Character.isLowSurrogate(c)) {
                                    break
                                } else {
                                    index++
                                    waitingLowSurrogate = true
                                }
                            }
                        }
                        // An unpaired surrogate on either side aborts with false and leaves the
                        // text untouched.
                        if (start == -1 || end == -1) {
                            return deleted
                        }
                    } else {
                        // Char mode just clamps; for example, a cursor at 2 with beforeLength 5
                        // gives start 0, and the end is capped at the text length.
                        start = Math.max(selectionStart - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    val spans = editable.getSpans(start, end, EmojiSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Grows the range to the full extent of every intersecting span so
                            // that no emoji is cut in half.
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        // The batch edit wraps the deletion, so the input connection reports it as
                        // one change.
                        inputConnection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        inputConnection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        @JvmStatic
        fun directoryServerOf(name: String, errorReporter: ErrorReporter): DirectoryServer {
            var match: DirectoryServer? = null
            for (server in DirectoryServer.entries) {
                if (StringChecks.sameText(server.networkName, StringOps.trim(name).toString())) {
                    match = server
                    break
                }
            }
            var result: Any? = match
            if (result == null) {
                val names = ArrayList<String>(SizeOps.sizeOrDefault(DirectoryServer.entries, 10))
                for (server in DirectoryServer.entries) {
                    names.add(server.networkName)
                }
                val error = SdkError(
                    "Directory server name '$name' is not supported. Must be one of $names.",
                    null
                )
                result = Failure(error)
            }
            // exceptionOrNull yields the error only for the Failure built above; a matched server
            // produces no report.
            val failure = Outcomes.exceptionOrNull(result)
            if (failure != null) {
                errorReporter.reportError(failure)
            }
            return if (result is Failure) DirectoryServer.Unknown else result as DirectoryServer
        }

        @JvmStatic
        fun observe(readObserver: ((Any) -> Unit)?, block: Block): Any? {
            if (readObserver == null) {
                return block.invoke()
            }
            val previous = threadSnapshot.get() as Snapshot?
            val snapshot: Snapshot
            if (previous != null && previous !is MutableSnapshot) {
                if (readObserver == null) {
                    return block.invoke()
                }
                snapshot = previous.takeNestedSnapshot(readObserver)
            } else {
                snapshot = TransparentObserverSnapshot(
                    previous as? MutableSnapshot,
                    readObserver,
                    null,
                    true,
                    false
                )
            }
            try {
                // The inner finally restores the previous current snapshot before the outer
                // finally disposes this one, so the thread is not left pointing at a disposed
                // snapshot even when the block throws.
                val current = snapshot.makeCurrent()
                try {
                    return block.invoke()
                } finally {
                    Snapshot.restoreCurrent(current)
                }
            } finally {
                snapshot.dispose()
            }
        }

        @JvmStatic
        fun registerApplyObserver(observer: ApplyObserver): ObserverHandle {
            // Advances the global snapshot with no-op callbacks first, so changes pending before
            // registration are applied before the observer joins the list. The list is then
            // reassigned under `lock`.
            advanceGlobalSnapshotWith(SnapshotCallbacks.noOp)
            synchronized(lock) {
                applyObservers = CollectionOps.plus(observer, applyObservers)
            }
            return ObserverHandle(22, observer)
        }
    }

}
