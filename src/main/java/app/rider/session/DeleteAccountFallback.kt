/*
 * Delegates a suspending call to the repository's navigateToHome and returns its result.
 */
package app.rider.session

class DeleteAccountFallback(private val repository: UserRepository) {
    suspend operator fun invoke() =
            repository.navigateToHome()
}
