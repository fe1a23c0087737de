/*
 * Turns text into a scaled Data Matrix BitMatrix, decodes Base64, hex, raw bytes or plain text
 * into Utf8Bytes, builds a log Bundle, a RouteState and PaymentIntentParams, and logs
 * profile-install results; most other interface overrides return fixed values. The encoder works
 * in stages: a step table turns text into codewords, padding fills them to the symbol's capacity,
 * and error codewords are added, interleaved when the symbol has several blocks. Diagonal sweeps
 * then place the codewords into a BitGrid, region borders are added, and the result is scaled into
 * a 200 by 200 output. The only instance state is kind, which each constructor fixes and
 * construct() reads. Companion functions share no state and can be called in any order.
 */
package app.codec2

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Range
import android.util.Rational
import android.util.Size
import androidx.lifecycle.B_2
import app.barcode.EncodeHintType
import app.barcode.Encoder
import app.barcode.common.BitMatrix
import app.barcode.datamatrix.EncoderStep
import app.barcode.datamatrix.ErrorCorrection
import app.barcode.datamatrix.HighLevelEncoder
import app.barcode.datamatrix.HighLevelStep
import app.barcode.datamatrix.SymbolInfo
import app.barcode.datamatrix.SymbolShape
import app.barcode.steps.AsciiStep
import app.camera.compose.LifecycleEffects
import app.capture.CameraRequest
import app.capture.ImageCaptureCallback
import app.color.ColorInterpolator
import app.color.ColorMath
import app.coordination.CameraCoordinator
import app.dispatch.CaptureUtils
import app.dispatch.ObjectWrapper
import app.dispatch3.CaptureRequestHolder
import app.dispatch3.SessionListener
import app.grid.BitGrid
import app.modules.ProfileInstallerListener
import app.modules.VersionLookup
import app.modules.result.ResultState
import app.nav.FormStateOption
import app.nav.NavBackStackEntry
import app.nav.RouteState
import app.output.OutputConfig
import app.parse.ConfigStore
import app.payment.model.DataRepository
import app.payment.model.ItemHolder
import app.payment.model.PaymentIntentParams
import app.payment.model.ShippingDetails
import app.payments2.CacheDirValidator
import app.platform.LogSinkCallback
import app.presenter.ProfileUiState
import app.presenter.SchedulePicker
import app.results.ResultHandler
import app.shade.ColorValue
import jalribex.JalribexHelper
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.stripe.android.model.StripeIntent
import fs.hex.HexDigits
import fs.path.ByteRanges
import fs.path.Utf8Bytes
import io.sentry.hints.i_2
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.EnumMap
import java.util.LinkedHashSet
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import mlkit.common.TextRenderer

/**
 * kind is the only field and construct() is the only member that reads it; the other members
 * ignore instance state, and clearAccessToken uses the instance only as its lock.
 */
class DataMatrixCodec(@JvmField val kind: Int) :
    SessionListener,
    Encoder,
    ProfileInstallerListener,
    ImageCaptureCallback,
    SchedulePicker,
    ObjectConstructor<Any>,
    ResultHandler,
    ColorInterpolator,
    CameraCoordinator,
    LogSinkCallback {

    /**
     * The Boolean argument is ignored; the instance gets kind 20, so construct() on it yields a
     * LinkedTreeMap.
     */
    constructor(flag: Boolean) : this(20)

    /**
     * Both arguments are ignored; kind becomes 12, which also sends construct() to the
     * LinkedTreeMap branch.
     */
    constructor(values: IntArray?, animator: ValueAnimator?) : this(12)

    companion object {
        // Builds a fresh Bundle for one log entry: the current wall-clock time in milliseconds,
        // the given logger id (null is stored as it is) and empty strings for method, result,
        // error message, error code and extras, so every key is present before any of them is
        // filled in.
        @JvmStatic
        fun createLogBundle(authLoggerId: String?): Bundle {
            val bundle = Bundle()
            bundle.putLong(KEY_TIMESTAMP, System.currentTimeMillis())
            bundle.putString(KEY_AUTH_LOGGER_ID, authLoggerId)
            bundle.putString(KEY_METHOD, "")
            bundle.putString(KEY_RESULT, "")
            bundle.putString(KEY_ERROR_MESSAGE, "")
            bundle.putString(KEY_ERROR_CODE, "")
            bundle.putString(KEY_EXTRAS, "")
            return bundle
        }

        // Wraps the arguments in a new RouteState with a random UUID string as the session id, so
        // two calls with the same arguments still get different ids; the last constructor argument
        // is always null.
        @JvmStatic
        fun createSession(
            context: Context,
            navBackStackEntry: NavBackStackEntry,
            bundle: Bundle,
            lifecycleOwner: B_2,
            durationMillis: FormStateOption
        ): RouteState {
            val sessionId = UUID.randomUUID().toString()
            return RouteState(context, navBackStackEntry, bundle, lifecycleOwner, durationMillis, sessionId, null)
        }

        // Builds PaymentIntentParams with most fields fixed to null, false or 0; only the
        // repository, currency, items and shipping come from the caller. For example, mask 0x40
        // drops shipping but keeps items, 0xC0 drops both, and a mask with neither bit keeps both;
        // other bits of the mask have no effect.
        @JvmStatic
        fun newRequest(
            dataRepository: DataRepository,
            currency: String,
            shippingDetails: ShippingDetails?,
            itemHolder: ItemHolder?,
            defaultsMask: Int
        ): PaymentIntentParams {
            // bits of the mask mark the arguments that fall back to their defaults
            val shipping = if ((defaultsMask and 0x40) != 0) null else shippingDetails
            val items = if ((defaultsMask and 0x80) != 0) null else itemHolder
            return PaymentIntentParams(
                dataRepository,
                null,
                currency,
                null,
                false,
                items,
                null,
                null,
                0,
                shipping,
                8366
            )
        }

        // Decodes Base64 into Utf8Bytes and accepts both the standard (+, /) and the URL-safe (-,
        // _) alphabets, with or without padding, and with whitespace anywhere. It returns null on
        // any other character or when the last group has a single character. Example: "TWE=" is
        // cut to "TWE"; T, W and E give 19, 22 and 4, and those 18 bits leave the two bytes 77 and
        // 97.
        @JvmStatic
        fun decodeBase64(encodedText: String): Utf8Bytes? {
            // remove trailing padding and whitespace
            var inputLength = encodedText.length
            // The scan runs backwards and stops at the first character that is neither '=' nor
            // whitespace, so an '=' inside the text is kept and later hits the null branch.
            while (true) {
                if (inputLength <= 0) break
                val charAtInputLength = encodedText[inputLength - 1]
                when (charAtInputLength) {
                    '=', '\n', '\r', ' ', '\t' -> {
                        inputLength -= 1
                        continue
                    }
                }
                break
            }

            // an output byte array
            val outputLength = (inputLength.toLong() * 6L / 8L).toInt()
            val outputArray: ByteArray = run {
                val outputArray = ByteArray(outputLength)
                var outputIndex = 0
                // bitAccumulator counts accepted characters, not bits, while nibbleAccumulator
                // gathers 6 bits per character.
                var bitAccumulator = 0
                var nibbleAccumulator = 0

                var inputIndex = 0
                while (inputIndex < inputLength) {
                    var bits = encodedText[inputIndex].code

                    when (bits) {
                        in 'A'.code..'Z'.code -> {
                            bits -= 'A'.code
                        }

                        in 'a'.code..'z'.code -> {
                            // Subtracting ('a' - 26) maps 'a' to 26 and 'z' to 51, right after the
                            // 26 uppercase letters; digits then take 52 to 61.
                            bits -= 'a'.code - 26
                        }

                        in '0'.code..'9'.code -> {
                            bits += 52 - '0'.code
                        }

                        '+'.code, '-'.code -> {
                            bits = 62
                        }

                        '/'.code, '_'.code -> {
                            bits = 63
                        }

                        '\n'.code, '\r'.code, ' '.code, '\t'.code -> {
                            // Whitespace inside the text is skipped without being counted, so it
                            // does not break up a four-character group.
                            inputIndex++
                            continue
                        }

                        else -> {
                            return null
                        }
                    }

                    // Older bits shift out of the top of the Int as characters arrive. Only the
                    // low 24 bits are read below, and toByte keeps the low 8 of each shift, so the
                    // accumulator never needs resetting between groups.
                    nibbleAccumulator = (nibbleAccumulator shl 6) or bits
                    bitAccumulator++

                    if (bitAccumulator % 4 == 0) {
                        outputArray[outputIndex++] = (nibbleAccumulator shr 16).toByte()
                        outputArray[outputIndex++] = (nibbleAccumulator shr 8).toByte()
                        outputArray[outputIndex++] = nibbleAccumulator.toByte()
                    }
                    inputIndex++
                }

                // For leftover characters, one gives only 6 bits, too few for a byte, so decoding
                // fails. Two give 12 bits, which are shifted left by 12 into the 24-bit frame to
                // yield one byte. Three give 18 bits, shifted left by 6 to yield two bytes.
                val quadBits = bitAccumulator % 4
                when (quadBits) {
                    1 -> {
                        return null
                    }

                    2 -> {
                        nibbleAccumulator = nibbleAccumulator shl 12
                        outputArray[outputIndex++] = (nibbleAccumulator shr 16).toByte()
                    }

                    3 -> {
                        nibbleAccumulator = nibbleAccumulator shl 6
                        outputArray[outputIndex++] = (nibbleAccumulator shr 16).toByte()
                        outputArray[outputIndex++] = (nibbleAccumulator shr 8).toByte()
                    }
                }
                // Without inner whitespace the written count matches the rounded-down size
                // exactly, so a trimmed copy is made only when skipped whitespace left spare room.
                // Empty or all-padding input gives a zero-length array, not null.
                if (outputIndex == outputArray.size) {
                    outputArray
                } else {
                    Arrays.copyOf(outputArray, outputIndex)
                }
            }

            return Utf8Bytes(outputArray)
        }

        // Decodes hex two characters per byte, with the first character of each pair giving the
        // upper four bits, so a 6-character string yields 3 bytes. Odd-length input throws
        // IllegalArgumentException with the input itself as the message; how a non-hex character
        // is handled is up to HexDigits.decode.
        @JvmStatic
        fun decodeHex(encodedText: String): Utf8Bytes {
            if (encodedText.length % 2 != 0) {
                throw IllegalArgumentException("" + encodedText)
            }

            val result = ByteArray(encodedText.length / 2)
            for (i in result.indices) {
                val c1 = i * 2
                val high = HexDigits.decode(encodedText[c1]) shl 4
                val low = HexDigits.decode(encodedText[c1 + 1])
                // Adding the low nibble to the shifted high nibble gives the same result as OR
                // while both stay in four-bit range; toByte turns values above 127 into negative
                // bytes.
                result[i] = (low + high).toByte()
            }

            val value = Utf8Bytes(result)
            return value
        }

        // Encodes the text as UTF-8 and also keeps the original string on the result, so the
        // result carries both the bytes and the text they came from.
        @JvmStatic
        fun fromText(text: String): Utf8Bytes {
            val value = Utf8Bytes(text.toByteArray(Charsets.UTF_8))
            value.text = text
            return value
        }

        // A linear search over the Status entries that returns the first entry, in declaration
        // order, whose code equals id, or null when none does.
        @JvmStatic
        fun findStatus(id: String?): StripeIntent.Status? {
            for (type in StripeIntent.Status.entries) {
                if (type.code == id) return type
            }
            return null
        }

        // Copies the whole array, from index 0 to its size, into a new Utf8Bytes, so later changes
        // to the caller's array do not reach the result. Both range checks run on a range that
        // always covers exactly the array.
        @JvmStatic
        fun fromBytes(value: ByteArray): Utf8Bytes {
            val lastIndex = value.size
            ByteRanges.checkRange(value.size, 0, lastIndex)
            LifecycleEffects.checkToIndex(lastIndex, value.size)
            val mappedCopy = Arrays.copyOfRange(value, 0, lastIndex)
            return Utf8Bytes(mappedCopy)
        }

        const val KEY_TIMESTAMP = "1_timestamp_ms"

        const val KEY_AUTH_LOGGER_ID = "0_auth_logger_id"

        const val KEY_METHOD = "3_method"

        const val KEY_RESULT = "2_result"

        const val KEY_ERROR_MESSAGE = "5_error_message"

        const val KEY_ERROR_CODE = "4_error_code"

        const val KEY_EXTRAS = "6_extras"
    }

    /**
     * Asks for the primary version first and asks for the fallback only when the primary is 0.
     * selection becomes 1 when a primary was found and -1 when only a fallback was found; when
     * both are 0 it keeps whatever value ResultState gives it.
     */
    override fun checkInstalledVersion(
        scope: Context,
        deviceTier: String,
        resId: VersionLookup
    ): ResultState {
        val state = ResultState()
        state.primaryVersion = resId.getPrimaryVersion(scope, deviceTier, true)
        if (state.primaryVersion != 0) {
            state.selection = 1
        } else {
            state.fallbackVersion = resId.getFallbackVersion(scope, deviceTier)
            if (state.fallbackVersion != 0) {
                state.selection = -1
            }
        }
        return state
    }
    /**
     * Maps a result code to its name and logs it under the ProfileInstaller tag. Codes 6, 7 and 8
     * go to error level with the second argument attached as the throwable. Every other code goes
     * to debug level and ignores that argument; unlisted codes such as 9 log an empty message.
     */
    override fun notifyResult(
        resultCode: Int,
        deviceTierChangedListener: Serializable?
    ) {
        val str: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", str)
        } else {
            Log.e("ProfileInstaller", str, deviceTierChangedListener as Throwable?)
        }
    }

    /**
     * These overrides return fixed answers or do nothing, and keep no state.
     */
    override fun getResultCode(): Int = 0
    override fun onStop() {}
    override fun onCacheUpdate(key: ProfileUiState?, value: Boolean) {}
    override fun isEnabled(): Boolean = false

    override fun encode(
        contents: String,
        format: Int,
        hints: EnumMap<*, *>?
    ): BitMatrix {
        // Check content
        if (contents.isEmpty()) {
            // Empty input is checked before the format, so empty contents throw this message even
            // when the format is also wrong.
            throw IllegalArgumentException("Found empty contents")
        }

        // Requested output size in pixels
        val reqWidth = 200
        // This is a fixed target size. convertByteMatrixToBitMatrix uses the symbol's own size
        // instead when the bordered symbol exceeds it in either direction.
        val reqHeight = 200

        // Only Data Matrix can be encoded as barcodes
        if (format != 6) {
            // Format 6 is the only value accepted; any other throws, using the name CaptureUtils
            // gives that format.
            throw IllegalArgumentException("Can only encode DATA_MATRIX, but got "
                    + CaptureUtils.barcodeFormatName(format)
            )
        }

        val defaultEC = SymbolShape.FORCE_NONE
        // With no hints, or no shape hint, the shape is FORCE_NONE, and the same shape is used
        // again below to look up the final symbol.
        val shape = hints?.get(EncodeHintType.DATA_MATRIX_SHAPE) as SymbolShape? ?: defaultEC

        // Both size hints are only handed to checkSizeHint; nothing later in the encoding reads
        // them.
        CacheDirValidator.checkSizeHint(hints?.get(EncodeHintType.MIN_SIZE))

        CacheDirValidator.checkSizeHint(hints?.get(EncodeHintType.MAX_SIZE))

        // encodingState indexes this table. Index 0 is the first step, and a step may set
        // encoder.newEncoding to pick another index for the next pass, so the order of entries
        // fixes which state number means which step.
        val steps: Array<EncoderStep> = arrayOf(
            TextRenderer(),
            JalribexHelper(),
            HighLevelStep(0),
            HighLevelStep(1),
            AsciiStep(8), i_2(0)
        )

        val encoder: HighLevelEncoder = HighLevelEncoder(contents)
        encoder.symbolShape = shape
        // Text that starts with the seven-character header "[)>", RS, "05" (or "06"), GS and ends
        // with RS, EOT is handled specially. A single codeword, 236 or 237, is written in place of
        // the header. position then moves past the 2 + 5 = 7 header characters, and skipAtEnd = 2
        // leaves out the two-character trailer.
        if (contents.startsWith("[)>\u001E05\u001D") && contents.endsWith("\u001E\u0004")) {
            encoder.writeCodeword('\u00ec')
            encoder.skipAtEnd = 2
            encoder.position += 2 + 5
        } else if (contents.startsWith("[)>\u001E06\u001D") && contents.endsWith("\u001E\u0004")) {
            encoder.writeCodeword('\u00ed')
            encoder.skipAtEnd = 2
            encoder.position += 2 + 5
        }

        var encodingState: Int = 0
        // The current step keeps running until the encoder has no characters left. A non-negative
        // newEncoding switches the state, and resetting it to -1 makes each switch happen only
        // once.
        while (encoder.hasMoreCharacters()) {
            steps[encodingState].encode(encoder)
            val newEncoding = encoder.newEncoding
            if (newEncoding >= 0) {
                encoder.newEncoding = -1
                encodingState = newEncoding
            }
        }
        val encodedText = encoder.codewords
        // originalLen is the codeword count before any extra codeword is added. updateSymbolInfo
        // sizes the symbol for that count, and its dataCapacity becomes the length that padding
        // fills up to.
        val originalLen = encodedText.length

        encoder.updateSymbolInfo(originalLen)
        val lengthLimit = encoder.symbolInfo.dataCapacity
        // Codeword 254 is added only when the symbol has room left and the last state is not 0, 4
        // or 5.
        if (originalLen < lengthLimit &&
            encodingState != 0 &&
            encodingState != 5 &&
            encodingState != 4
        ) {
            encoder.writeCodeword('\u00fe')
        }

        //Padding
        if (encodedText.length < lengthLimit) {
            encodedText.append('\u0081')
        }
        while (encodedText.length < lengthLimit) {
            val currentCwPos = encodedText.length + 1 //+1, since we already added a padding codeword
            val pseudoRandom1 = 149 * currentCwPos % 253 + 1
            val tempVariable = 129 + pseudoRandom1
            val padCodeword = (if (tempVariable <= 254) tempVariable else tempVariable - 254).toChar()
            encodedText.append(padCodeword)
        }

        val codewords = encodedText.toString()

        // The symbol is looked up again from the final codeword count and the same shape. If its
        // capacity differs from that count, encoding throws below instead of filling a mismatched
        // symbol.
        val symbolInfo: SymbolInfo = SymbolInfo.lookup(
            codewords.length, shape
        )

        val channelSize = symbolInfo.dataCapacity

        if (codewords.length != channelSize) {
            throw IllegalArgumentException("The number of codewords does not match the selected symbol")
        }

        val errorCodes = symbolInfo.errorCodewords
        // The builder's capacity is data plus error codewords, and the multi-block branch relies
        // on this when it extends the builder to capacity().
        val output = StringBuilder(channelSize + errorCodes)
        output.append(codewords)
        // With a single block, the error codewords for all the data follow the data directly.
        if (symbolInfo.interleavedBlockCount() == 1) {
            val redundancy = ErrorCorrection.createEcc(errorCodes, codewords)
            output.append(redundancy)
        } else {
            output.setLength(output.capacity())
            val blocks = symbolInfo.interleavedBlockCount()
            val dataSizes = IntArray(blocks)
            val errorSizes = IntArray(blocks)
            val startPos = IntArray(blocks)
            for (i in 0..<blocks) {
                dataSizes[i] = symbolInfo.dataLengthForBlock(i + 1)
                errorSizes[i] = symbolInfo.errorLengthPerBlock
                startPos[i] = 0
                if (i > 0) {
                    startPos[i] += (startPos[i - 1] + dataSizes[i])
                }
            }
            // Data is split round-robin: block b takes codewords b, b + blocks, b + 2 * blocks and
            // so on, and its error codewords go into the tail at the same stride. With 2 blocks,
            // block 0 gets data 0, 2, 4 and so on, with its error codewords at channelSize + 0, +
            // 2, + 4, while block 1 fills the odd offsets.
            for (block in 0..<blocks) {
                val temp = StringBuilder(dataSizes[block])
                var d = block
                while (d < channelSize) {
                    temp.append(codewords[d])
                    d += blocks
                }
                val bytes = temp.toString()
                val ecc = ErrorCorrection.createEcc(errorSizes[block], bytes)
                var eccPos = 0

                var e = block
                while (e < errorSizes[block] * blocks) {
                    output.setCharAt(channelSize + e, ecc[eccPos])
                    e += blocks
                    eccPos++
                }
            }
        }
        val symbolSizeRows: String = output.toString()

        // Each region holds regionWidth by regionHeight data modules, and w by h is all the
        // regions side by side without borders.
        val symbolWidth = symbolInfo.regionWidth
        val symbolHeight = symbolInfo.regionHeight

        val w = symbolInfo.horizontalRegions() * symbolWidth
        val h = symbolInfo.verticalRegions() * symbolHeight
        val bits = BitGrid(symbolSizeRows, w, h)
        // Placement starts at row 4, column 0 and walks diagonals, going up-right and then
        // down-left, with each pair of sweeps moving the start so the grid is covered. A negative
        // cell counts as not yet placed, and patternIndex counts the codewords placed so far, so
        // each placement takes the next one.
        var row = 4
        var col = 0

        var patternIndex = 0
        // place the codewords along diagonal sweeps, handling the corner patterns first
        var endLoop: Boolean
        do {
            // Each of the four corner cases places one codeword with its eight bits split across
            // the grid's edges. Each case fires only at one sweep start and for certain column
            // counts.
            if (row == bits.numRows && col == 0) {
                bits.placeModule(bits.numRows - 1, 0, patternIndex, 1)
                bits.placeModule(bits.numRows - 1, 1, patternIndex, 2)
                bits.placeModule(bits.numRows - 1, 2, patternIndex, 3)
                bits.placeModule(0, bits.numCols - 2, patternIndex, 4)
                bits.placeModule(0, bits.numCols - 1, patternIndex, 5)
                bits.placeModule(1, bits.numCols - 1, patternIndex, 6)
                bits.placeModule(2, bits.numCols - 1, patternIndex, 7)
                bits.placeModule(3, bits.numCols - 1, patternIndex, 8)
                patternIndex++
            }
            if (row == bits.numRows - 2 && col == 0 && bits.numCols % 4 != 0) {
                bits.placeModule(bits.numRows - 3, 0, patternIndex, 1)
                bits.placeModule(bits.numRows - 2, 0, patternIndex, 2)
                bits.placeModule(bits.numRows - 1, 0, patternIndex, 3)
                bits.placeModule(0, bits.numCols - 4, patternIndex, 4)
                bits.placeModule(0, bits.numCols - 3, patternIndex, 5)
                bits.placeModule(0, bits.numCols - 2, patternIndex, 6)
                bits.placeModule(0, bits.numCols - 1, patternIndex, 7)
                bits.placeModule(1, bits.numCols - 1, patternIndex, 8)
                patternIndex++
            }
            if (row == bits.numRows - 2 && col == 0 && (bits.numCols % 8 == 4)) {
                bits.placeModule(bits.numRows - 3, 0, patternIndex, 1)
                bits.placeModule(bits.numRows - 2, 0, patternIndex, 2)
                bits.placeModule(bits.numRows - 1, 0, patternIndex, 3)
                bits.placeModule(0, bits.numCols - 2, patternIndex, 4)
                bits.placeModule(0, bits.numCols - 1, patternIndex, 5)
                bits.placeModule(1, bits.numCols - 1, patternIndex, 6)
                bits.placeModule(2, bits.numCols - 1, patternIndex, 7)
                bits.placeModule(3, bits.numCols - 1, patternIndex, 8)
                patternIndex++
            }
            if (row == bits.numRows + 4 && col == 2 && bits.numCols % 8 == 0) {
                bits.placeModule(bits.numRows - 1, 0, patternIndex, 1)
                bits.placeModule(bits.numRows - 1, bits.numCols - 1, patternIndex, 2)
                bits.placeModule(0, bits.numCols - 3, patternIndex, 3)
                bits.placeModule(0, bits.numCols - 2, patternIndex, 4)
                bits.placeModule(0, bits.numCols - 1, patternIndex, 5)
                bits.placeModule(1, bits.numCols - 3, patternIndex, 6)
                bits.placeModule(1, bits.numCols - 2, patternIndex, 7)
                bits.placeModule(1, bits.numCols - 1, patternIndex, 8)
                patternIndex++
            }
            // In the up-right sweep, placeUtah runs only at cells that are inside the grid and
            // still unset, and the sweep stops once it passes the top or right edge.
            do {
                val d = bits.data as ByteArray
                if (row < bits.numRows && col >= 0 && d[row * bits.numCols + col] < 0) {
                    bits.placeUtah(row, col, patternIndex)
                    patternIndex++
                }
                row -= 2
                col += 2
                if (row < 0 || col >= bits.numCols) break
            } while (true)
            // Stepping one row down and three columns right from where the up-right sweep left the
            // grid gives the start of the down-left sweep.
            row += 1
            col += 3
            do {
                val d = bits.data as ByteArray
                if (row >= 0 && col < bits.numCols && d[row * bits.numCols + col] < 0) {
                    bits.placeUtah(row, col, patternIndex)
                    patternIndex++
                }

                row += 2
                col -= 2

                if (row >= bits.numRows || col < 0) break
            } while (true)
            // The next up-right sweep starts three rows down and one column right. The walk ends
            // only when both the row and the column are past the grid.
            row += 3
            col += 1
            endLoop = (row >= bits.numRows && col >= bits.numCols)
        } while (!endLoop)

        val grid = bits.data as ByteArray
        // If the bottom-right cell is still unset after placement, it and its diagonal neighbour
        // one row up and one column left are set to 1. The other two cells of that corner stay
        // negative and therefore come out light below.
        if (grid[bits.numCols * bits.numRows - 1] < 0) {
            grid[bits.numCols * bits.numRows - 1] = 1.toByte()
            grid[(bits.numCols * (bits.numRows - 2)) + bits.numCols - 2] = 1.toByte()
        }
        // Each region adds two border modules in each direction. One region of 8 by 8 gives a 10
        // by 10 matrix, and two regions of 8 across give 16 + 4 = 20 columns.
        val symbolSizeRowsCols = (symbolInfo.horizontalRegions() * symbolWidth) + (symbolInfo.horizontalRegions() shl 1)
        val symbolSizeColsRows = (symbolInfo.verticalRegions() * symbolHeight) + (symbolInfo.verticalRegions() shl 1)

        val borderedMatrix = ObjectWrapper(symbolSizeRowsCols, symbolSizeColsRows)

        var matrixY = 0

        // A top border row is written before the first data row of each region, and a solid bottom
        // row after its last. Inside a row, a solid module comes before each region's columns and
        // an alternating module after them. The top rows start dark at x = 0, and the right-edge
        // modules alternate by data row y.
        for (y in 0..<h) {
            // Fill the top edge with alternate 0 / 1
            if (y % symbolHeight == 0) {
                var matrixX = 0
                for (x in 0..<symbolSizeRowsCols) {
                    borderedMatrix.set(matrixX, matrixY, x % 2 == 0)
                    matrixX++
                }
                matrixY++
            }
            var matrixX = 0
            for (x in 0..<w) {
                // Fill the left edge with full 1
                if (x % symbolWidth == 0) {
                    borderedMatrix.set(matrixX, matrixY, true)
                    matrixX++
                }
                // Only cells equal to 1 become dark; cells still negative come out light.
                borderedMatrix.set(matrixX, matrixY, grid[y * bits.numCols + x].toInt() == 1)
                matrixX++
                // Fill the right edge with alternate 0 / 1
                if (x % symbolWidth == symbolWidth - 1) {
                    borderedMatrix.set(matrixX, matrixY, y % 2 == 0)
                    matrixX++
                }
            }
            matrixY++
            // Fill the bottom edge with full 1
            if (y % symbolHeight == symbolHeight - 1) {
                var matrixX = 0
                for (x in 0..<symbolSizeRowsCols) {
                    borderedMatrix.set(matrixX, matrixY, true)
                    matrixX++
                }
                matrixY++
            }
        }

        // The bordered symbol is scaled and centered into the fixed 200 by 200 request.
        return convertByteMatrixToBitMatrix(borderedMatrix, reqWidth, reqHeight)
    }

    /**
     * Convert the ByteMatrix to BitMatrix.
     *
     * @param reqHeight The requested height of the image (in pixels) with the Datamatrix code
     * @param reqWidth The requested width of the image (in pixels) with the Datamatrix code
     * @param matrix The input matrix.
     * @return The output matrix.
     */
    private fun convertByteMatrixToBitMatrix(matrix: ObjectWrapper, reqWidth: Int, reqHeight: Int): BitMatrix {
        // Each matrix cell becomes a square of multiple by multiple pixels, centered by the
        // padding. A 12 by 12 matrix gives multiple = 200 / 12 = 16, a 192-pixel square and 4
        // pixels of padding per side; a 10 by 10 matrix gives multiple 20 and no padding.
        val matrixWidth = matrix.width
        val matrixHeight = matrix.height
        val outputWidth = max(reqWidth, matrixWidth)
        val outputHeight = max(reqHeight, matrixHeight)

        val multiple = min(outputWidth / matrixWidth, outputHeight / matrixHeight)

        var leftPadding = (outputWidth - (matrixWidth * multiple)) / 2
        var topPadding = (outputHeight - (matrixHeight * multiple)) / 2

        val output: BitMatrix

        // When the matrix is larger than the request in either direction, the output takes the
        // matrix's own size with no padding. The larger side then gives a quotient of 1, so
        // multiple is 1 and every cell fits.
        if ((reqHeight >= matrixHeight) && (reqWidth >= matrixWidth)) {
            output = BitMatrix(reqWidth, reqHeight)
        } else {
            output = BitMatrix(matrixWidth, matrixHeight)
            leftPadding = 0
            topPadding = 0
        }

        val outputBits = output.bits
        // Every word of the bit storage is cleared before any region is set, so only matrix cells
        // that read as 1 end up dark.
        for (index in 0..<outputBits.size) {
            outputBits[index] = 0
        }

        var inputY = 0
        var outputY = topPadding
        while (inputY < matrixHeight) {
            // Write the contents of this row of the byte matrix
            var inputX = 0
            var outputX = leftPadding
            while (inputX < matrixWidth) {
                if (matrix.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }

        return output
    }

    override fun release() {}
    override fun logDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun getZeroRange(): Range<Int> = Range<Int>(0, 0)
    /**
     * The two calls differ only in the order of the end values 0xFF and 0x00, and the third
     * ColorValue argument is always false.
     */
    override fun makeColor(
        leftFootprint: Float,
        downMinVal: Float,
        downMaxVal: Float
    ): ColorValue {
        val lowerVisibility = ColorMath.interpolate(downMinVal, downMaxVal, leftFootprint, 0xFF, 0x00)
        val upperVisibility = ColorMath.interpolate(downMinVal, downMaxVal, leftFootprint, 0x00, 0xFF)
        return ColorValue(lowerVisibility, upperVisibility, false)
    }
    override fun getAspectRatio(): Rational = Rational.ZERO
    override fun supportsFormat(state: ProfileUiState?): Boolean = false
    override fun createPreviewOutput(
        request: CameraRequest?,
        holder: CaptureRequestHolder?
    ): OutputConfig? {
        return null
    }
    /**
     * The lock is this instance, so it orders calls made on the same object only. It stores a
     * marker string in the shared cache under key str.
     */
    @Synchronized
    fun clearAccessToken(str: String?) {
        ConfigStore.cache.put(str, "ACCESS_TOKEN_REMOVED")
    }
    override fun getOutputConfig(
        size: Size?,
        holder: CaptureRequestHolder?
    ): OutputConfig? {
        return null
    }
    override fun getSupportedTargets(holder: CaptureRequestHolder?): ArrayList<Any> {
        return ArrayList()
    }
    /**
     * kind 24 gives an empty LinkedHashSet, and any other kind gives an empty LinkedTreeMap built
     * with true. Each call returns a new object, and since the other constructors fix kind at 20
     * or 12, only the primary constructor can reach the set.
     */
    override fun construct(): Any {
        return run {
            when (kind) {
                24 -> LinkedHashSet<Any>()
                else -> LinkedTreeMap<Any, Any>(true)
            }
        }
    }
}
