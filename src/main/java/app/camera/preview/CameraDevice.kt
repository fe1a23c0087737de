package app.camera.preview

import android.graphics.Bitmap
import java.io.File

/**
 * The camera as the app's screens use it: still photos (the parked vehicle at the end of a ride,
 * the rider's ID at registration) and the frames a code is read from. The camera preview binds the
 * device's camera ([CameraXDevice]); where there is no camera, a stand-in that hands in chosen
 * still images takes its place.
 */
interface CameraDevice {
    /** Takes a photo and saves it as a JPEG in [file]; returns [file]. */
    suspend fun takePhoto(file: File): File

    /** The frame the camera sees now, or null when it has none. */
    suspend fun frame(): Bitmap?
}

/**
 * The camera the screens use now: the bound device camera, or a stand-in (from the start, the still
 * image that the system property rider.camera.image names, when it is set).
 */
object Cameras {
    @Volatile
    @JvmStatic
    var device: CameraDevice? = null

    init {
        StillImageCamera.installFromProperty()
    }
}
