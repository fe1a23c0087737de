package app.rider.session

internal class RetryRequest(private val repository: UserRepository) {
    suspend operator fun invoke() {
        // Only calls navigateToHome.
        repository.navigateToHome()
    }
}
