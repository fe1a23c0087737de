/*
 * Sends the marketing opt-in choice fixed at construction to the session repository.
 */
package app.profile

class ProfileMarketingCoroutine(
    private val viewModel: ProfileViewModel,
    private val enabled: Boolean
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return viewModel.sessionRepository.updateMarketingOptIn(enabled)
    }
}
