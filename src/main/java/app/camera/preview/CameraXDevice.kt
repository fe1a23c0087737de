/*
 * Turns CameraX's callback-based ImageCapture.takePicture into the suspending calls of
 * CameraDevice. Each call suspends until the capture callback, run on the executor given, resumes
 * it with the result or throws its ImageCaptureException.
 */
package app.camera.preview

import android.graphics.Bitmap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** The device's camera through the image capture the camera preview has bound ([CameraBindLambda]). */
class CameraXDevice(private val imageCapture: ImageCapture, private val executor: Executor) : CameraDevice {
    /**
     * Writes the capture straight to the file through OutputFileOptions, and resumes with that
     * same file once CameraX reports it saved.
     */
    override suspend fun takePhoto(file: File): File = suspendCancellableCoroutine { continuation ->
        imageCapture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            executor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) = continuation.resume(file)

                override fun onError(exception: ImageCaptureException) = continuation.resumeWithException(exception)
            },
        )
    }

    /**
     * Captures into memory instead of a file, and a failed capture throws rather than yielding
     * null.
     */
    override suspend fun frame(): Bitmap? = suspendCancellableCoroutine { continuation ->
        imageCapture.takePicture(
            executor,
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // use closes the ImageProxy after the conversion, which CameraX needs before
                    // it hands over further images.
                    val bitmap = image.use { it.toBitmap() }
                    continuation.resume(bitmap)
                }

                override fun onError(exception: ImageCaptureException) = continuation.resumeWithException(exception)
            },
        )
    }
}
