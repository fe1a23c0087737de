package app.profile

class ProfileSaveCoroutine(
    private val viewModel: ProfileViewModel,
    private val phoneNumber: String,
    private val state: ProfileViewState
) {
    suspend operator fun invoke(): Any? {
        // Saves only the phone number and name; other state fields are not sent.
        return viewModel.sessionRepository.updateProfile(phoneNumber, state.name)
    }
}
