package app.rider.session

/**
 * Only forwards to navigateToHome, which signs out (clearing the session) and opens home.
 */
class DeleteCardFallback(private val repository: UserRepository) {
    suspend operator fun invoke() =
            repository.navigateToHome()
}
