/*
 * Turns image and PDF files into bitmaps near a target size, and writes bitmaps out as JPEG.
 * decodeImage decodes through decodeSampledBitmap, which shrinks by a power of two, then rotates
 * the result upright from its EXIF data. decodePdf renders only the first page to fit a square.
 * asJpegInputStream compresses into memory, and saveToTempJpgFile copies that stream into a cache
 * file. The suspend helpers run on Dispatchers.IO and return null on the failures they catch.
 */
package com.ixrevan.sns.core.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.webkit.MimeTypeMap
import com.ixrevan.log.Log
import com.ixrevan.log.logTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.roundToInt

fun decodeSampledBitmap(filePath: String, reqWidth: Int, reqHeight: Int): Bitmap? {
    return decodeBitmapFile(filePath, reqWidth, reqHeight)
}

/**
 * Decodes in two passes: the first reads only the dimensions, the second decodes with a
 * power-of-two sample size. Null when the file can't be decoded as an image.
 */
private fun decodeBitmapFile(filePath: String, reqWidth: Int, reqHeight: Int): Bitmap? {
    val options: BitmapFactory.Options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(filePath, options)
    // The first decodeFile call only filled outWidth and outHeight, which calculateInSampleSize
    // reads here.
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
    options.inJustDecodeBounds = false
    return BitmapFactory.decodeFile(filePath, options)
}

private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int,
): Int {
    val height: Int = options.outHeight
    val width: Int = options.outWidth

    var inSampleSize: Int = 1
    // The loop doubles the factor while halving keeps both sides at or above the request. Example:
    // 4000x3000 with 1000x1000 requested gives halves of 2000 and 1500. At 1 both pass, so it
    // becomes 2. At 2, 750 is below 1000, so 2 is returned and a 2000x1500 bitmap is decoded.
    if (height > reqHeight || width > reqWidth) {
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

internal fun File.getMimeType(): String? {
    // Null when the file's URI has no extension or MimeTypeMap knows no type for it.
    val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(this).toString())
    return extension?.let {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}

internal suspend fun File.decodePdf(
    size: Int,
): Bitmap? = withContext(Dispatchers.IO) {
    var fileDescriptor: ParcelFileDescriptor? = null
    var pdfRenderer: PdfRenderer? = null
    var page: PdfRenderer.Page? = null
    try {
        fileDescriptor = ParcelFileDescriptor.open(this@decodePdf, ParcelFileDescriptor.MODE_READ_ONLY)
        pdfRenderer = PdfRenderer(fileDescriptor)
        page = pdfRenderer.openPage(0)

        var newPdfW = size
        var newPdfH = size

        // The longer side gets size and the shorter one is scaled by the aspect ratio. Example: a
        // 600x800 page with size 1000 gives 750x1000. A square page stays size by size.
        if (page.width < page.height) {
            newPdfW = (size * (page.width / page.height.toFloat())).roundToInt()
        }

        if (page.height < page.width) {
            newPdfH = (size * (page.height / page.width.toFloat())).roundToInt()
        }

        val bitmap = Bitmap.createBitmap(newPdfW, newPdfH, Bitmap.Config.ARGB_8888)
        page.render(bitmap, Rect(0, 0, newPdfW, newPdfH), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        // Page, renderer and descriptor are closed in the finally block on every path.

        bitmap
    } catch (ex: Exception) {
        // Any Exception from opening or rendering is logged and turned into a null result.
        Log.e(logTag, ex.message.orEmpty(), ex)

        null
    } finally {
        page?.close()
        pdfRenderer?.close()
        fileDescriptor?.close()
    }
}

internal suspend fun Bitmap.asJpegInputStream(): InputStream? = withContext(Dispatchers.IO) {
    var inputStream: ByteArrayInputStream? = null
    try {
        val outputStream = ByteArrayOutputStream()
        // Quality is 75. A false result from compress gives null, and an IOException leaves
        // inputStream null.
        if (!compress(Bitmap.CompressFormat.JPEG, 75, outputStream)) {
            return@withContext null
        }
        outputStream.flush()
        inputStream = ByteArrayInputStream(outputStream.toByteArray())
    } catch (e: IOException) {
    }

    inputStream
}

internal suspend fun Bitmap.saveToTempJpgFile(context: Context, prefix: String): File? = withContext(Dispatchers.IO) {
    val inputStream = asJpegInputStream() ?: return@withContext null
    try {
        // The temp file goes in the app's cache directory, named from prefix with a .jpg suffix.
        // It is returned only when copyStream reports success.
        val tempFile = File.createTempFile(prefix, ".jpg", context.cacheDir)
        if (inputStream.copyStream(FileOutputStream(tempFile))) {
            tempFile
        } else {
            null
        }
    } catch (e: IOException) {
        null
    }
}

internal suspend fun File.decodeImage(
    size: Int,
): Bitmap? = withContext(Dispatchers.IO) {
    val originalImage: Bitmap
    // The EXIF data is read from the file itself, because the decoded bitmap carries no
    // orientation.
    val exifHelper = ExifInterface(this@decodeImage)
    originalImage = decodeSampledBitmap(this@decodeImage.absolutePath, size, size) ?: return@withContext null
    // When the rotation is nonzero, the bitmap is redrawn through a rotation matrix with
    // filtering. The unrotated source is then recycled so only the rotated copy stays in memory.
    if (exifHelper.rotationDegrees != 0) {
        val w: Int = originalImage.getWidth()
        val h: Int = originalImage.getHeight()
        val matrix = Matrix()
        matrix.setRotate(exifHelper.rotationDegrees.toFloat())
        val rotatedImage =
            Bitmap.createBitmap(originalImage, 0, 0, w, h, matrix, true)
        originalImage.recycle()
        rotatedImage
    } else {
        originalImage
    }
}
