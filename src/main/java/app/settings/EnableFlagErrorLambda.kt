package app.settings

import kotlin.coroutines.Continuation

/**
 * The request of the delete-account dialog: deletes the rider's account on the server, then signs
 * out on this device. ([completion] is the unused continuation slot the callers pass.)
 */
class EnableFlagErrorLambda(
    private val owner: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.logger.deleteAccount()
    }
}
