/*
 * Rebinds the back camera to a preview view whenever the requested flash flag differs from the
 * recorded one. The bind waits on the provider future and runs on the main executor. It unbinds
 * everything, then binds a Preview and an ImageCapture to the lifecycle owner, switches the torch
 * and starts centre focus. It then hands the capture use case and flash availability to the
 * callbacks. Both states are written only after a successful bind, so a failed bind leaves
 * flashState unchanged and the next invoke tries again. For example, with enabled true and
 * flashState false it binds once; after success flashState is true and later calls do nothing.
 */
package app.camera.preview

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit

/**
 * Binds the camera to the preview once the provider is ready, unless [flashState] already matches [enabled].
 */
internal class CameraBindLambda(
    private val enabled: Boolean,
    private val flashState: MutableState<Boolean>,
    private val context: Context,
    private val cameraController: ListenableFuture<ProcessCameraProvider>,
    private val onCaptured: (Any) -> Unit,
    private val scope: () -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val onError: (Any) -> Unit,
    private val onSuccess: (Any) -> Unit,
    private val torchState: MutableState<Boolean>,
) : Function1<PreviewView, Unit> {
    override fun invoke(view: PreviewView) {
        if (enabled != flashState.value) {
            // The listener runs on the main thread, which CameraX requires for bindToLifecycle.
            val executor = ContextCompat.getMainExecutor(context)
            cameraController.addListener({
                // The listener only runs once the future has completed, so get does not wait here.
                val provider = cameraController.get()

                val preview = Preview.Builder().build()

                val imageCapture = ImageCapture.Builder().build()

                // If the device has no back camera, bindToLifecycle throws and the catch below
                // reports it.
                val selector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()

                try {
                    // Clearing earlier bindings first means repeated binds do not leave old use
                    // cases attached.
                    provider.unbindAll()
                    val camera = provider.bindToLifecycle(
                        lifecycleOwner, selector, preview, imageCapture
                    )
                    camera.cameraControl.apply {
                        // The torch follows the new flash flag that this bind applies.
                        enableTorch(enabled)
                        // On a 1 by 1 factory the point (0.5, 0.5) is the centre of the frame, and
                        // the metering is cancelled again after 2 seconds.
                        startFocusAndMetering(
                            FocusMeteringAction
                                .Builder(SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(0.5f, 0.5f))
                                .setAutoCancelDuration(
                                    2,
                                    TimeUnit.SECONDS,
                                )
                                .build(),
                        )
                    }
                    // The surface is attached only after binding succeeded, so a failed bind
                    // leaves the view without a new provider.
                    preview.setSurfaceProvider(view.surfaceProvider)
                    onCaptured(imageCapture)
                    onSuccess(camera.cameraInfo.hasFlashUnit())
                    torchState.value = enabled
                    flashState.value = enabled
                } catch (e: Exception) {
                    // The error goes to onError first, then scope is called.
                    onError(e)
                    scope()
                }
            }, executor)
        }
    }
}
