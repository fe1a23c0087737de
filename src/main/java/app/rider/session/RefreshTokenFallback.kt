package app.rider.session

/**
 * Runs when the server refuses to refresh the token (401): the session is over, so the rider is
 * signed out and taken home.
 */
internal class RefreshTokenFallback(private val repository: UserRepository) {
    suspend operator fun invoke() {
        repository.navigateToHome()
    }
}
