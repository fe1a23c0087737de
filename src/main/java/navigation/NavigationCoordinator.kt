package navigation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.init.AppComponents
import app.init.flushSentryLambda
import app.init.openAppLambda
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.payment2.Routes
import app.preferences.PreferencesStore
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs

/**
 * The app's process lifecycle observer (RiderApplication registers it on the process lifecycle):
 * each time the app comes to the foreground it tells the server the app was opened, and when the
 * server answers that this version must be updated, the mandatory update dialog opens with the
 * store link it gives.
 */
class NavigationCoordinator(
    val preferences: PreferencesStore,
    val repository: AppComponents,
    val navigationChannel: NavigationChannel,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        owner.lifecycleScope.launch { openApp() }
    }

    /** Reports the app as opened; a 401 ends the session, other failures only skip the check. */
    suspend fun openApp() {
        val answer = try {
            withContext(repository.dispatcher) { openAppLambda(repository) }
        } catch (e: HttpException) {
            if (e.code() == 401) flushSentryLambda(repository) else Timber.w(e)
            return
        } catch (e: IOException) {
            Timber.w(e)
            return
        }
        if (answer.updateRequired) {
            val args = MandatoryUpdateDialogArgs(answer.updateLink ?: "")
            navigationChannel.navigate(
                NavigateToCommand(Routes.route("mandatoryUpdateRoute/{argumentPlaceholder}", args), null, null)
            )
        }
    }
}
