package app.component

import android.content.Intent
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences.SetDeepLinkScreen
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import tormevan.app.RiderApplication
import tormevan.app.features.SecondActivity

/**
 * The work of a tapped push that names a screen ("screen" in its data): the screen is stored for
 * the app's navigation to open (the deep-link screen of the preferences), and the app's activity
 * is brought up, reusing the one that is open. The last argument is the caller's continuation slot
 * and is not used.
 */
class OpenScreenCoroutine(
    private val application: RiderApplication,
    private val data: JSONObject,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val screen = data.getString("screen")
        application.sessionProvider.dataStore.edit(
            SetDeepLinkScreen(screen, null) as suspend (MutablePreferences) -> Unit
        )
        val intent = Intent(application, SecondActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        application.startActivity(intent)
    }
}
