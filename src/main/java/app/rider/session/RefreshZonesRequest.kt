package app.rider.session

internal class RefreshZonesRequest(private val repository: UserRepository) {
    suspend operator fun invoke() {
        // Only calls navigateToHome; the class name suggests nothing more is done.
        repository.navigateToHome()
    }
}
