package app.rider.session

internal class UpdateLanguageRequest(private val repository: UserRepository, private val languageCode: String) {
    /**
     * Calls updateUser with only the named language argument.
     */
    suspend operator fun invoke() = repository.userApi.updateUser(language = languageCode)
}
