/*
 * Loads the profile by calling the session repository's loginUser from a suspend call.
 */
package app.profile

class LoadProfileLambda(private val viewModel: ProfileViewModel) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return viewModel.sessionRepository.loginUser()
    }
}
