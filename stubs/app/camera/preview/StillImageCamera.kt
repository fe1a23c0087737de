package app.camera.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Stand-in for the device camera (there is none where the app runs without a device): every photo
 * and every frame is the still image [image] that a test or the start command chose (a JPEG or PNG
 * file). A photo is a copy of it; a frame is it decoded.
 */
class StillImageCamera(@Volatile var image: File) : CameraDevice {
    /** The photos taken, in order. */
    val photos: MutableList<File> = java.util.Collections.synchronizedList(mutableListOf())

    override suspend fun takePhoto(file: File): File {
        image.copyTo(file, overwrite = true)
        photos.add(file)
        return file
    }

    override suspend fun frame(): Bitmap? = image.inputStream().use { BitmapFactory.decodeStream(it) }

    companion object {
        /** System property naming the still image the start command hands the app's camera. */
        const val IMAGE_PROPERTY = "rider.camera.image"

        /** Makes a stand-in of [image] the app's camera. */
        @JvmStatic
        fun install(image: File): StillImageCamera = StillImageCamera(image).also { Cameras.device = it }

        /** Installs the image named by [IMAGE_PROPERTY], if set. */
        @JvmStatic
        fun installFromProperty(): StillImageCamera? = System.getProperty(IMAGE_PROPERTY)?.let { install(File(it)) }
    }
}
