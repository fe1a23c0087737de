/*
 * Delegates to the repository's navigateToHome as a suspending call and returns its result.
 */
package app.rider.session

class SyncStateRequest(private val repository: UserRepository) {
    suspend operator fun invoke() =
            repository.navigateToHome()
}
