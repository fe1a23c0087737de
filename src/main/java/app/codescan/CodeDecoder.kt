package app.codescan

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

/**
 * Reads the code a camera frame shows: the QR codes on the vehicles, and the bar and matrix codes
 * of promo cards. A frame is a bitmap (a photo) or the luminance plane the camera's analysis
 * hands over (the Y plane of a YUV frame).
 */
object CodeDecoder {
    /** The code formats the app accepts. */
    val FORMATS: List<BarcodeFormat> = listOf(
        BarcodeFormat.QR_CODE,
        BarcodeFormat.DATA_MATRIX,
        BarcodeFormat.AZTEC,
        BarcodeFormat.CODE_128,
        BarcodeFormat.CODE_39,
        BarcodeFormat.EAN_13,
        BarcodeFormat.EAN_8,
        BarcodeFormat.UPC_A,
    )

    private val hints = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to FORMATS,
        DecodeHintType.TRY_HARDER to true,
    )

    /** The code shown in [bitmap] (its text and format name), or null when it shows none. */
    fun decode(bitmap: Bitmap): Pair<String, String>? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
    }

    /** The code shown in a luminance plane of [width] x [height] with [rowStride] bytes a row. */
    fun decode(luminance: ByteArray, width: Int, height: Int, rowStride: Int = width): Pair<String, String>? =
        decode(PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, width, height, false))

    private fun decode(source: LuminanceSource): Pair<String, String>? {
        val reader = MultiFormatReader()
        return try {
            val result = reader.decode(BinaryBitmap(HybridBinarizer(source)), hints)
            result.text to result.barcodeFormat.name
        } catch (e: NotFoundException) {
            // a frame without a code (or a blurred one): the next frame may show it
            null
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }
}
