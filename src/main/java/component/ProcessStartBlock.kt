package component

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import tormevan.app.RiderApplication

/**
 * The work of the app's process start (RiderApplication launches it in the process lifecycle's
 * scope): the app's language is settled and its texts are brought up to date from the server,
 * so the screens read them (LocalizationManager.stringsFlow). The last argument is the caller's
 * continuation slot and is not used.
 */
class ProcessStartBlock(
    private val owner: LifecycleOwner,
    private val application: RiderApplication,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val localization = application.dataStore
        val language = localization.resolveLanguage()
        // The texts are held in memory for this process, so a new process downloads them whole.
        localization.refreshLocalization(language, null)
        localization.loaded = true
    }
}
