package app.settings

import app.navigation3.HomeRouteScreen
import kotlin.coroutines.Continuation

/**
 * After the account is deleted: the app goes back to its home screen on a cleared back stack,
 * signed out (which also closes the dialog).
 */
class ResetFlagLambda(
    private val owner: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        owner.preferences.navigate(HomeRouteScreen)
    }
}
