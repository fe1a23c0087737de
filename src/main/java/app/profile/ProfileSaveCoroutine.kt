package app.profile

class ProfileSaveCoroutine(
    private val viewModel: ProfileViewModel,
    private val phoneNumber: String,
    private val state: ProfileViewState
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        // Saves only the e-mail (passed as phoneNumber) and the name; other state fields are not sent.
        return viewModel.sessionRepository.updateProfile(phoneNumber, state.name)
    }
}
