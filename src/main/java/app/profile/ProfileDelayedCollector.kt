/*
 * Handles an error by waiting, then starting a new profile refresh in the given scope.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ProfileDelayedCollector(
    private val viewModel: ProfileViewModel,
    private val scope: CoroutineScope
) : suspend (Throwable) -> Boolean {
    // Refreshes the profile after a five-second pause.
    override suspend operator fun invoke(error: Throwable): Boolean {
        delay(5000)
        ProfileViewModel.refreshProfile(viewModel, scope)
        // Gives true for every error, whatever its type.
        return true
    }
}
