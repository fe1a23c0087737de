package app.rider.session

/**
 * Same body as the other navigateToHome wrappers.
 */
class InitUserRequest(private val repository: UserRepository) {
    suspend operator fun invoke() =
            repository.navigateToHome()
}
