/*
 * Same as the disabling variant, except that it passes true to SetNeverAskCameraFn before editing
 * the preferences DataStore.
 */
package app.camera.preview

import androidx.datastore.preferences.core.edit
import app.prefs.SetNeverAskCameraFn
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.MutablePreferences

internal class EnableFlashLambda(private val viewModel: CameraViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The transform is applied by edit as one atomic read-modify-write.
        viewModel.preferences.dataStore.edit(SetNeverAskCameraFn(true, null) as suspend (MutablePreferences) -> Unit)
    }
}
