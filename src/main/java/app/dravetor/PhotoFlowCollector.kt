/*
 * Keeps the camera controller, the context, and the success and failure dispatchers so that run()
 * can collect the callback dispatcher into an emitter built from them.
 */
package app.dravetor

import android.content.Context
import app.dispatch3.CallbackDispatcher
import app.payments2.ActionDispatcher
import app.ride.CameraController

// Forwards every emission of the flow to a FileCopyEmitter.
class PhotoFlowCollector(
    private val flow: CallbackDispatcher,
    private val config: CameraController,
    private val context: Context,
    private val onSuccess: ActionDispatcher,
    private val onFailure: ActionDispatcher
) {
    /**
     * Suspends for as long as collect does; each call builds a new emitter.
     */
    suspend fun run() {
        flow.collect(FileCopyEmitter(config, context, onSuccess, onFailure, 0))
    }
}
