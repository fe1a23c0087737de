package app.camera

import androidx.camera.core.ImageCapture
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The shutter of a photo screen: [capture] asks for a photo, and the screen's camera (bound to
 * [imageCapture]) takes one for each of [requests].
 */
class CaptureController {
    val imageCapture: ImageCapture by lazy { ImageCapture.Builder().build() }

    private val pending = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val requests: SharedFlow<Unit> get() = pending

    fun capture() {
        pending.tryEmit(Unit)
    }
}
