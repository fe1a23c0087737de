package com.ixrevan.sns.core.domain.camera

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.ImmutableImageInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Stand-in for the device camera of the identity kit: hands the given images to a
 * [CameraCaptureCallback] as captured frames, then saves each as a JPEG file in [outputDir], as
 * the camera does after a capture.
 */
class StandInCamera(private val outputDir: File) {

    /**
     * Each image is first passed to processImage as a frame, then saved and reported with
     * onFileSaved. A file that can't be written ends the capture with onCaptureFailed.
     */
    suspend fun capture(images: List<Bitmap>, callback: CameraCaptureCallback, exposure: Exposure = Exposure()) {
        callback.onCaptureStarted()
        for (image in images) {
            BitmapImageProxy(image).use { frame -> callback.processImage(frame, exposure) }
            try {
                val file = File.createTempFile("capture", ".jpg", outputDir)
                FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
                callback.onFileSaved(file)
            } catch (e: IOException) {
                callback.onCaptureFailed(e)
                return
            }
        }
    }

    private class BitmapImageProxy(private val bitmap: Bitmap) : ImageProxy {
        private var crop = Rect(0, 0, bitmap.width, bitmap.height)

        override fun getWidth(): Int = bitmap.width

        override fun getHeight(): Int = bitmap.height

        override fun toBitmap(): Bitmap = bitmap

        override fun getFormat(): Int = ImageFormat.FLEX_RGBA_8888

        override fun getCropRect(): Rect = crop

        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, bitmap.width, bitmap.height)
        }

        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()

        override fun getImageInfo(): ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0L, 0, Matrix(), 0)

        @ExperimentalGetImage
        override fun getImage(): Image? = null

        override fun close() {}
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
