package app.codescan

import app.camera.preview.Cameras
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/** How long the scanner waits between two frames that showed no code. */
const val FRAME_INTERVAL_MS = 250L

/**
 * While the scanner shows (the screen runs this while it is started): reads the camera's frames
 * until one shows a code, and hands that code on ([ScanCodeViewModel.onQrCodeDetected]). A frame
 * the camera could not take is skipped.
 */
suspend fun ScanCodeViewModel.collectScanEvents() {
    while (currentCoroutineContext().isActive) {
        val frame = try {
            Cameras.device?.frame()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val code = frame?.let { withContext(Dispatchers.Default) { CodeDecoder.decode(it) } }
        if (code != null) {
            onQrCodeDetected(code.first, code.second)
            return
        }
        delay(FRAME_INTERVAL_MS)
    }
}
