/*
 * Edits the preferences DataStore with SetNeverAskCameraFn(false, null) and suspends until
 * DataStore has applied the edit.
 */
package app.camera.preview

import androidx.datastore.preferences.core.edit
import app.prefs.SetNeverAskCameraFn
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.MutablePreferences

internal class DisableFlashLambda(private val viewModel: CameraViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The cast is needed because edit takes a suspending transform of MutablePreferences.
        viewModel.preferences.dataStore.edit(SetNeverAskCameraFn(false, null) as suspend (MutablePreferences) -> Unit)
    }
}
