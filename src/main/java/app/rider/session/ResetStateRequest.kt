package app.rider.session

/**
 * Same body as DeleteCardFallback: only calls navigateToHome.
 */
class ResetStateRequest(private val repository: UserRepository) {
    suspend operator fun invoke() =
            repository.navigateToHome()
}
