/*
 * Sends the auto top-up flag through the repository's user API when invoked.
 */
package app.rider.session

internal class UpdateAutoTopUpRequest(private val repository: UserRepository, private val enabled: Boolean) {
    suspend operator fun invoke() = repository.userApi.updateAutoTopUp(enabled)
}
