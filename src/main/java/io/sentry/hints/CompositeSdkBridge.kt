/*
 * A grab-bag of independent callbacks sits behind one class: an SMS retriever binder call,
 * transition bounds fitting, component registrar rewrapping, Data Matrix byte-mode encoding,
 * subtitle decoder selection by MIME type, weight-based typeface lookup and payment token JSON
 * parsing. The companion adds layout size packing into a Long and piecewise-linear scale
 * interpolation. Instance methods share no fields, so each call stands alone. The only chained
 * data is the FitResult from computeBounds, which adjustBottom and isOverflowing then read.
 */
package io.sentry.hints

import actions.MapAction
import android.content.Context
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Parcel
import androidx.core.widget.NestedScrollView
import api.ApiResponse
import calls.Listenable
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.internal.ObjectConstructor
import components.RegisteredComponent
import components.RegistrarProcessor
import datamatrix.CodewordEncoder
import datamatrix.EncodingState
import dvb.DvbParser
import dynamite.ModulePolicy
import dynamite.VersionSource
import features.ApiFeatures
import androidx.compose.ui.text.font.FontWeight
import font.NamedFamily
import font.SchedulePicker
import font.TypefaceProvider
import input.OffsetTranslator
import json.BankAccountJsonParser
import json.CardJsonParser
import json.JsonFields
import layout.ConstraintBits
import media.TrackFormat
import modules.ModuleSelection
import mp4vtt.Mp4VttParser
import multiplex.IndexedParser
import app.multiplex.StateFlowWrapper
import options.NamedOption
import org.json.JSONException
import org.json.JSONObject
import parse.TextMatch
import payments.Address
import payments.BillingDetails
import payments.CardParams
import payments.DataRepository
import payments.PaymentMethodType
import payments.Token
import payments.TokenType
import scroll.ScrollViewCallback
import sms.ParcelHelper
import sms.SmsClient
import sms.SmsResultCallback
import sms.SmsServiceProxy
import ssa.SsaParser
import subrip.SubripParser
import subtitle.ParserFactory
import subtitle.SubtitleParser
import app.tasks.CompletionSource
import app.tasks.TaskContinuation
import transition.FitEvaluator
import transition.FitResult
import transition.TransitionMath
import ttml.TtmlParser
import tx3g.Tx3gParser
import util.ModeLookahead
import util.TypefaceStyles
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit

class CompositeSdkBridge() : TypefaceProvider, CodewordEncoder, ParserFactory, ModulePolicy, Listenable,
    ScrollViewCallback, TaskContinuation, OffsetTranslator, ObjectConstructor<Any?>, RegistrarProcessor,
    FitEvaluator {

    /**
     * The variant argument is ignored, so every instance behaves the same; DEFAULT is built
     * through this constructor with 0.
     */
    constructor(variant: Int) : this()

    /**
     * Both arguments are cast without checks, so wrong types fail with ClassCastException before
     * any parcel is taken from the pool.
     */
    override fun accept(p1: Any?, p2: Any?) {
        val p1 = p1 as SmsClient
        val p2 = p2 as CompletionSource
        val h = p1.getService() as SmsServiceProxy
        val n = SmsResultCallback(p2)
        val obtain = android.os.Parcel.obtain()
        // The request parcel carries the interface token and then the callback binder, which the
        // result comes back through.
        obtain.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService")
        val flag = ParcelHelper.FLAG
        obtain.writeStrongBinder(n)
        val obtain2 = android.os.Parcel.obtain()
        try {
            // Transaction code 1 is sent; readException rethrows any exception the remote side
            // wrote into the reply.
            h.remote.transact(1, obtain, obtain2, 0)
            obtain2.readException()
        } finally {
            obtain.recycle()
            obtain2.recycle()
        }
    }

    /**
     * Always returns null, whatever task completes.
     */
    override fun then(p0: Task<*>?): Any? {
        val feature = ApiFeatures.TASK_FEATURE
        return null
    }

    /**
     * Always returns null, whatever response is passed.
     */
    fun handleEvent(p0: ApiResponse?): Any? {
        return null
    }

    override fun computeBounds(
        progress: Float,
        startFraction: Float,
        endFraction: Float,
        startWidth: Float,
        startHeight: Float,
        endWidth: Float,
        endHeight: Float
    ): FitResult {
        // The width moves from startWidth to endWidth as TransitionMath.lerp computes it over the
        // startFraction..endFraction window of progress.
        val currentWidth: Float = TransitionMath.lerp(startWidth, endWidth, startFraction, endFraction, progress, true)
        // Each side is scaled to the current width and its height follows by the same factor,
        // keeping aspect ratio; e.g. widths 100 and 200 with current 150 give scales 1.5 and 0.75,
        // so heights 80 and 240 become 120 and 180. A zero width yields an infinite or NaN scale,
        // since float division does not throw.
        val startScale: Float = currentWidth / startWidth
        val endScale: Float = currentWidth / endWidth
        return FitResult(startScale, endScale, currentWidth, startHeight * startScale, currentWidth, endHeight * endScale)
    }

    override fun adjustBottom(rect: RectF, scale: Float, bounds: FitResult) {
        // The absolute difference means the bottom edge only ever moves up, whichever height is
        // larger; e.g. heights 120 and 180 at scale 0.5 raise it by 30.
        val dy: Float = Math.abs(bounds.endHeight - bounds.startHeight)
        rect.bottom -= dy * scale
    }

    /**
     * A new list is returned in the registrar's order; unnamed components pass through as they
     * are, and an element that is not a RegisteredComponent fails with ClassCastException during
     * iteration.
     */
    override fun buildComponents(registrar: ComponentRegistrar): List<RegisteredComponent> {
        val list = ArrayList<RegisteredComponent>()
        @Suppress("UNCHECKED_CAST")
        for (component in registrar.components as List<RegisteredComponent>) {
            var current = component
            val name = current.name
            if (name != null) {
                // Rebuild the component with a factory that wraps the original one under its name.
                val factory = MapAction(15, name, current)
                val type = current.type
                val publishedEvents = current.publishedEvents
                val providedInterfaces = current.providedInterfaces
                val dependencies = current.dependencies
                val instantiation = current.instantiation
                current = RegisteredComponent(
                    name, providedInterfaces, dependencies, instantiation, type, factory, publishedEvents
                )
            }
            list.add(current)
        }
        return list
    }

    override fun incrementIndex(index: Int): Int {
        // No upper bound: Int.MAX_VALUE wraps to Int.MIN_VALUE.
        return index + 1
    }

    override fun decrementClamped(index: Int): Int {
        // Clamps at zero, so 0 and 1 both map to 0.
        return Math.max(index - 1, 0)
    }

    override fun construct(): Any? {
        // A new empty list on every call, so instances never share a backing list.
        return ArrayList<Any?>()
    }

    override fun onScrollViewAttached(view: NestedScrollView?) {
    }

    override fun isOverflowing(bounds: FitResult): Boolean {
        // True only when startHeight strictly exceeds endHeight; equal heights do not count.
        return bounds.startHeight > bounds.endHeight
    }

    override fun resolveResourceIdentifier(ctx: Context?, expr: String?, rb: VersionSource): ModuleSelection {
        val result: ModuleSelection = ModuleSelection()
        result.localVersion = rb.getLocalVersion(ctx, expr)
        var leftId: Int
        var rightId: Int
        // The remote lookup's boolean is true only when no local version exists (local is 0).
        if (result.localVersion != 0) {
            rightId = rb.getRemoteVersion(ctx, expr, false)
            result.remoteVersion = rightId
        } else {
            rightId = rb.getRemoteVersion(ctx, expr, true)
            result.remoteVersion = rightId
        }
        leftId = result.localVersion
        // Selection is 0 when both versions are 0, 1 when remote is higher, and -1 otherwise,
        // including equal versions; e.g. local 3 and remote 5 give 1, 5 and 5 give -1, 0 and 2
        // give 1.
        leftId = if (leftId == 0 && rightId == 0) 0 else if (leftId < rightId) 1 else -1
        result.selection = leftId
        return result
    }

    override fun encodeMessage(encoder: EncodingState) {
        val buffer = java.lang.StringBuilder()
        // Index 0 is a placeholder for the length field, filled or left as 0 once the data length
        // is known.
        buffer.append('\u0000')
        while (encoder.hasMoreCharacters()) {
            buffer.append(encoder.getCurrentChar())
            // Characters are taken until the lookahead reports a mode other than 5; then
            // newEncoding is reset to 0 and the loop stops.
            encoder.pos++
            if (ModeLookahead.lookAhead(
                    encoder.message,
                    encoder.pos,
                    5
                ) != 5
            ) {
                encoder.newEncoding = 0
                break
            }
        }
        val c40MessageLength = buffer.length - 1
        val codeIndex =
            c40MessageLength + (encoder.codewords.length + 1)
        encoder.updateSymbolInfo(codeIndex)
        val currentSize = encoder.symbolInfo.dataCapacity
        val mustPad = currentSize - codeIndex > 0
        // The length is written only when input remains or the symbol has spare capacity;
        // otherwise the 0 placeholder stays.
        if (encoder.hasMoreCharacters() || mustPad) {
            if (c40MessageLength <= 249) {
                buffer.setCharAt(0, c40MessageLength.toChar())
            } else if (c40MessageLength <= 1555) {
                // Lengths 250 to 1555 take two bytes: 300 gives 300/250+249 = 250 and 300%250 =
                // 50.
                buffer.setCharAt(0, (c40MessageLength / 250 + 249).toChar())
                buffer.insert(1, (c40MessageLength % 250).toChar())
            } else {
                throw java.lang.IllegalStateException(
                    "Message length not in valid ranges: $c40MessageLength"
                )
            }
        }
        var i = 0
        val c = buffer.length
        while (i < c) {
            val ch = buffer[i]
            // Randomize each codeword by its position in the output.
            var cPad = ch.code + (encoder.codewords.length + 1) * 149 % 255 + 1
            if (cPad > 255) {
                cPad -= 256
            }
            encoder.writeCodeword(cPad.toChar())
            i++
        }
    }

    override fun isSubtitleMimeType(format: TrackFormat): Boolean {
        // Null or unlisted MIME types give false; this list must match both when blocks below,
        // which throw for anything else.
        return "text/x-ssa" == format.mimeType || "text/vtt" == format.mimeType ||
                "application/x-mp4-vtt" == format.mimeType || "application/x-subrip" == format.mimeType ||
                "application/x-quicktime-tx3g" == format.mimeType || "application/pgs" == format.mimeType ||
                "application/dvbsubs" == format.mimeType || "application/ttml+xml" == format.mimeType
    }

    override fun getCueReplacementBehavior(format: TrackFormat): Int {
        // The four text-style formats map to 1 and the other four to 2.
        return when (format.mimeType) {
            "text/x-ssa" -> 1
            "text/vtt" -> 1
            "application/x-subrip" -> 1
            "application/ttml+xml" -> 1
            "application/x-mp4-vtt" -> 2
            "application/x-quicktime-tx3g" -> 2
            "application/pgs" -> 2
            "application/dvbsubs" -> 2
            else -> throw java.lang.IllegalArgumentException("Unsupported MIME type: " + format.mimeType)
        }
    }

    override fun createSubtitleDecoder(format: TrackFormat): SubtitleParser {
        // A new parser is built on each call; only the SSA, tx3g and DVB parsers receive the
        // track's initialization data.
        return when (format.mimeType) {
                "text/x-ssa" -> SsaParser(format.initData)
                "text/vtt" -> StateFlowWrapper(11)
                "application/x-subrip" -> SubripParser()
                "application/ttml+xml" -> TtmlParser()
                "application/x-mp4-vtt" -> Mp4VttParser(0)
                "application/x-quicktime-tx3g" -> Tx3gParser(format.initData)
                "application/pgs" -> IndexedParser(4)
                "application/dvbsubs" -> DvbParser(format.initData)
                else -> throw java.lang.IllegalArgumentException("Unsupported MIME type: " + format.mimeType)
            }
    }

    override fun getTypefaceForStyle(z: FontWeight, i: Int): Typeface? {
        // Passing no family name makes resolveTypeface use the platform default family.
        return resolveTypeface(null, z, i)
    }

    override fun resolveFontFamilyTypeface(family: NamedFamily, z: FontWeight, i: Int): Typeface? {
        // Weight is bucketed by hundreds: 0–1 thin, 2–3 light, 5 medium, 8–10 black, and 4, 6–7 or
        // anything else keep the bare name; e.g. 300 gives "name-light" and 700 gives "name".
        val weight: Int = z.weight / 100
        var familyName: String? = family.name
        // A null family name becomes "null-" plus the suffix in the suffixed buckets, and reaches
        // the !! below unchanged in the others.
        familyName = if (weight in 0..1) {
            familyName + "-thin"
        } else if (2 <= weight && weight < 4) {
            familyName + "-light"
        } else if (weight == 4) {
            familyName
        } else if (weight == 5) {
            familyName + "-medium"
        } else if (6 <= weight && weight < 8) {
            familyName
        } else if (8 <= weight && weight < 11) {
            familyName + "-black"
        } else {
            familyName
        }
        var typeface: Typeface? = null
        if (familyName!!.length != 0) {
            val specificTypeface = resolveTypeface(familyName, z, i)
            // The suffixed typeface is kept only if it differs from both the default typeface and
            // the no-family result for this style, so an unresolved name falls back.
            if (specificTypeface != Typeface.create(Typeface.DEFAULT, TypefaceStyles.toAndroidStyle(z, i))
                && specificTypeface != resolveTypeface(null, z, i)
            ) {
                typeface = specificTypeface
            }
        }
        // The fallback retries with the bare family name.
        return typeface ?: resolveTypeface(family.name, z, i)
    }

    /**
     * The token is a JSON string nested at paymentMethodData.tokenizationData.token and is parsed
     * a second time; a missing paymentMethodData, tokenizationData, token or info object, or token
     * text that is not JSON, throws JSONException.
     */
    @Throws(JSONException::class)
    fun parseGooglePayResult(data: JSONObject): DataRepository {
        val paymentMethodData = data.getJSONObject("paymentMethodData")
        val tokenJson = paymentMethodData.getJSONObject("tokenizationData").getString("token")
        val tokenObject = JSONObject(tokenJson)
        val id = JsonFields.optString("id", tokenObject)
        // created is read in seconds and converted to milliseconds for the Date; without it, no
        // token is built.
        val created: Long? = if (!tokenObject.has("created")) null else tokenObject.optLong("created")
        val companion = TokenType.COMPANION
        val typeCode = JsonFields.optString("type", tokenObject)
        companion.javaClass
        // An unknown type code leaves type null, which also skips the token.
        val type = TokenType.ENTRIES.firstOrNull { it.code == typeCode }
        var token: Token? = null
        // The card and bank account branches leave token null when their nested object is absent;
        // other types get a token with neither.
        if (type != null && id != null && created != null) {
            // used and livemode default to false when absent.
            val used = tokenObject.has("used") && tokenObject.optBoolean("used", false)
            val livemode = tokenObject.has("livemode") && tokenObject.optBoolean("livemode", false)
            val date = Date(TimeUnit.SECONDS.toMillis(created))
            when (type) {
                TokenType.Card -> {
                    val cardJson = tokenObject.optJSONObject("card")
                    if (cardJson != null) {
                        token = Token(id, TokenType.Card, date, livemode, used, null, CardJsonParser.parse(cardJson), 32)
                    }
                }
                TokenType.BankAccount -> {
                    val bankJson = tokenObject.optJSONObject("bank_account")
                    if (bankJson != null) {
                        token = Token(
                            id, TokenType.BankAccount, date, livemode, used,
                            BankAccountJsonParser.parse(bankJson), null, 64
                        )
                    }
                }
                else -> token = Token(id, type, date, livemode, used, null, null, 96)
            }
        }
        val billingJson = paymentMethodData.getJSONObject("info").optJSONObject("billingAddress")
        val address: Address? = if (billingJson != null) {
            val line1 = JsonFields.optString("address1", billingJson)
            val line2 = JsonFields.optString("address2", billingJson)
            val locality = JsonFields.optString("locality", billingJson)
            val administrativeArea = JsonFields.optString("administrativeArea", billingJson)
            val countryCode = JsonFields.optString("countryCode", billingJson)
            val postalCode = JsonFields.optString("postalCode", billingJson)
            Address(locality, countryCode, line1, line2, postalCode, administrativeArea)
        } else {
            null
        }
        val name = JsonFields.optString("name", billingJson)
        // Email comes from the top-level object; name and phone come from the billing address
        // object.
        val email = JsonFields.optString("email", data)
        val phone = JsonFields.optString("phoneNumber", billingJson)
        // Shipping fields are read but not used.
        val shippingJson = data.optJSONObject("shippingAddress")
        if (shippingJson != null) {
            JsonFields.optString("address1", shippingJson)
            JsonFields.optString("address2", shippingJson)
            JsonFields.optString("postalCode", shippingJson)
            JsonFields.optString("locality", shippingJson)
            JsonFields.optString("administrativeArea", shippingJson)
            JsonFields.optString("countryCode", shippingJson)
            JsonFields.optString("name", shippingJson)
            JsonFields.optString("phoneNumber", shippingJson)
        }
        // Without a token, the card params get an empty token id and an empty network set.
        val tokenId = token?.id ?: ""
        val brandName = token?.card?.brand?.toString()
        // At most one network: the card brand, when present.
        val networks: Set<String> = if (brandName != null) Collections.singleton(brandName) else emptySet()
        return createCardParams(
            this,
            CardParams(null, null, null, null, tokenId, networks, null, 79),
            BillingDetails(address, email, name, phone)
        )
    }

    companion object {
        @JvmField
        var instance: CompositeSdkBridge? = null

        @JvmField
        val DEFAULT = CompositeSdkBridge(0)

        @JvmStatic
        fun getBillingDetail(
            paymentMethodResponse: DataRepository,
            key: String
        ): String? {
            val additionalProperties = paymentMethodResponse.params
            val billingDetailsMap =
                (additionalProperties as? Map<*, *>)?.get("billing_details") as? Map<*, *>
            // Any missing key or wrong type along the path yields null instead of throwing.
            return billingDetailsMap?.get(key) as? String
        }

        @JvmStatic
        fun findByCode(code: String?): NamedOption? {
            // Returns the first entry whose code matches under TextMatch.equalsNullIgnoreCase, or
            // null when none does.
            for (entry in NamedOption.values()) {
                if (TextMatch.equalsNullIgnoreCase(entry.code, code)) {
                    return entry
                }
            }
            return null
        }

        // The owner is only checked for null.
        @JvmStatic
        fun createCardParams(
            owner: CompositeSdkBridge,
            card: CardParams,
            billingDetails: BillingDetails?
        ): DataRepository {
            // Always Card-typed; only the card and billing details come from arguments, and every
            // other slot is null.
            return DataRepository(PaymentMethodType.Card, card, null, null, null, null, null, billingDetails, null, 212988)
        }

        @JvmStatic
        fun resolveTypeface(familyName: String?, weight: FontWeight, style: Int): Typeface? {
            // The shortcut to Typeface.DEFAULT needs all three: SchedulePicker.matches(style, 0),
            // normal weight and no family; an empty name counts as no family throughout.
            if (SchedulePicker.matches(style, 0) && weight == FontWeight.NORMAL && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val typefaceStyle = TypefaceStyles.toAndroidStyle(weight, style)
            return if (familyName != null && familyName.length != 0) {
                Typeface.create(familyName, typefaceStyle)
            } else {
                Typeface.defaultFromStyle(typefaceStyle)
            }
        }

        // Packs min/max width and height into one Long; the width's bit count selects the height offset.
        @JvmStatic
        fun packSizeConstraints(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int,
        ): Long {
            // An unbounded maximum sizes the field from the minimum instead.
            val heightSize = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val heightBits = bitsForSize(heightSize)
            val widthSize = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val widthBits = bitsForSize(widthSize)
            // Each dimension is stored twice (min and max) beside the 2 mask bits, so 2 + 2·(width
            // bits + height bits) must fit 64 bits, hence the 31 limit.
            if (heightBits + widthBits > 31) {
                throw java.lang.IllegalArgumentException(
                    "Can't represent a width of $widthSize and height of $heightSize in Constraints"
                )
            }
            // The 2-bit mask records the width field size and indexes HEIGHT_OFFSETS: 13 bits→3,
            // 18→1, 15→2, 16→0.
            val widthBitMask: Long = when (widthBits) {
                13 -> 3L
                18 -> 1L
                15 -> 2L
                16 -> 0L
                else -> error("Should only have the provided constants.")
            }
            // Bounded maxima are stored plus one, so a stored 0 means unbounded; e.g. max width
            // 100 is stored as 101.
            val maxWidthValue = if (maxWidth == Int.MAX_VALUE) 0 else maxWidth + 1
            val maxHeightValue = if (maxHeight == Int.MAX_VALUE) 0 else maxHeight + 1
            val heightOffset = ConstraintBits.HEIGHT_OFFSETS[widthBitMask.toInt()]
            return (maxWidthValue.toLong() shl 33) or
                    (widthBitMask or (minWidth.toLong() shl 2)) or
                    (minHeight.toLong() shl heightOffset) or
                    (maxHeightValue.toLong() shl (heightOffset + 31))
        }

        @JvmStatic
        fun bitsForSize(size: Int): Int {
            // Bounds are strict: 8191 already needs 15 bits and 10000 also gets 15; negative sizes
            // get 13.
            if (size < 0x1FFF) {
                return 13;
            }
            if (size < 0x7FFF) {
                return 15;
            }
            if (size < 0xFFFF) {
                return 16;
            }
            if (size < 0x3FFFF) {
                return 18;
            }
            // 262143 and above cannot be packed and throw IllegalArgumentException.
            throw java.lang.IllegalArgumentException("Can't represent a size of $size in Constraints");
        }

        @JvmStatic
        fun packExactSize(width: Int, height: Int): Long {
            // Negative values throw IllegalArgumentException through require(false); oversized
            // ones throw in bitsForSize.
            if (width < 0 || height < 0) {
                require(false) { "width($width) and height($height) must be >= 0" }
            }
            return packSizeConstraints(width, width, height, height)
        }

        @JvmStatic
        fun packHeightConstraint(height: Int): Long {
            if (height < 0) {
                require(false) { "height($height) must be >= 0" }
            }
            // Width runs from 0 to unbounded, so only the height field is fixed.
            return packSizeConstraints(
                minWidth = 0,
                maxWidth = Int.MAX_VALUE,
                minHeight = height,
                maxHeight = height
            )
        }

        @JvmStatic
        fun packWidthConstraint(width: Int): Long {
            if (width < 0) {
                require(false) { "width($width) must be >= 0" }
            }
            // Height runs from 0 to unbounded, so only the width field is fixed.
            return packSizeConstraints(
                minWidth = width,
                maxWidth = width,
                minHeight = 0,
                maxHeight = Int.MAX_VALUE
            )
        }

        // Piecewise-linear lookup of a scale by the magnitude of the input; the input's sign is kept.
        @JvmStatic
        fun interpolateScale(scale: Float, threshold: FloatArray, scales: FloatArray): Float {
            // threshold must be sorted ascending for Arrays.binarySearch, and scales must be at
            // least as long; an empty threshold throws ArrayIndexOutOfBoundsException.
            val absScale = Math.abs(scale)
            val sign = Math.signum(scale)
            var index = Arrays.binarySearch(threshold, absScale)
            if (index >= 0) {
                return sign * scales[index]
            } else {
                // A miss returns -(insertion point)-1, so these two steps recover the insertion
                // point; e.g. 1.5 in [1, 2] returns -2 and gives index 1.
                index += 1
                index = -index
                val lower = index - 1
                val upper = index
                if (lower >= threshold.size - 1) {
                    val lastThreshold = threshold[threshold.size - 1]
                    val lastScale = scales[threshold.size - 1]
                    // Past the last threshold the curve extends along the line from the origin
                    // through the last point; scale keeps its own sign here, so thresholds [1, 2]
                    // and scales [10, 30] map 3 to 45.
                    return if (lastThreshold != 0f) lastScale / lastThreshold * scale else 0f
                } else {
                    var x0 = 0f
                    var x1 = 0f
                    var y0 = 0f
                    var y1 = 0f
                    // Below the first threshold the segment starts at the origin; e.g. 0.5 maps to
                    // 5 with the arrays above.
                    if (lower == -1) {
                        x0 = 0f
                        x1 = threshold[0]
                        y0 = 0f
                        y1 = scales[0]
                    } else {
                        x0 = threshold[lower]
                        x1 = threshold[upper]
                        y0 = scales[lower]
                        y1 = scales[upper]
                    }
                    val fraction = if (x0 == x1) 0f else (absScale - x0) / (x1 - x0)
                    val clamped = Math.max(0f, Math.min(1f, fraction))
                    // Between two thresholds the value is linear; e.g. -1.5 gives fraction 0.5,
                    // 10+20·0.5 = 20, and the sign makes it -20.
                    return sign * (y0 + (y1 - y0) * clamped)
                }
            }
        }
    }
}
