package app.rider.session

/**
 * Only forwards to navigateToHome; no session state is cleared here.
 */
class ClearSessionRequest(private val repository: UserRepository) {
    suspend operator fun invoke() =
            repository.navigateToHome()
}
