package app.camera.preview

import app.preferences.AppPreferencesData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The camera permission's view model ([FlowViewModel]: whether the rider asked never to be asked
 * for the camera again) under the names its callers use.
 */
typealias CameraViewModel = FlowViewModel

/** The app's preferences, where the camera permission answer is kept. */
val FlowViewModel.preferences: app.preferences.PreferencesStore
    get() = source

object CameraPreviewSupport {
    /** Whether the rider asked never to be asked for the camera permission again. */
    @JvmStatic
    fun neverAskAgain(preferences: Flow<AppPreferencesData>): Flow<Boolean> = preferences.map { it.neverAskAgainCameraPermission }
}
