package app.rider.session

internal class UpdateAccountInfoRequest(private val repository: UserRepository, private val email: String?, private val name: String?) {
    /**
     * Forwards email and name positionally to updateUser.
     */
    suspend operator fun invoke() = repository.userApi.updateUser(email, name)
}
