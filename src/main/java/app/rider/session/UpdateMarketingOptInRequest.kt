package app.rider.session

internal class UpdateMarketingOptInRequest(private val repository: UserRepository, private val agreeMarketing: Boolean) {
    /**
     * Calls updateUser with only the named agreeMarketing argument.
     */
    suspend operator fun invoke() = repository.userApi.updateUser(agreeMarketing = agreeMarketing)
}
