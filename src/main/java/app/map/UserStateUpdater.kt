package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import tormevan.rider.data.user.User

/**
 * The home view model's watch over the signed-in user (launched once, in its scope): each user the
 * repository publishes goes to [UserUpdateContinuation], which restarts the verification check
 * while the rider is unverified or still owes documents.
 */
class UserStateUpdater(
    private val viewModel: RideHomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val onUser = UserUpdateContinuation(viewModel, scope, null) as suspend (User) -> Unit
        viewModel.locationProvider.userFlow.filterNotNull().collect { user -> onUser(user) }
    }
}
