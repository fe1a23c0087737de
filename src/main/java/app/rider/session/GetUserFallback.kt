/*
 * Runs the repository's navigateToHome as a suspending call and returns its result.
 */
package app.rider.session

class GetUserFallback(private val repository: UserRepository) {
    suspend operator fun invoke() =
            repository.navigateToHome()
}
