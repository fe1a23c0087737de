package app.profile

/**
 * The state steps of the marketing consent switch: kind 0 once the change is done (usable again),
 * kind 1 while it is being sent (loading), kind 2 after a failed change (the switch goes back).
 */
class ProfileStateCallback(private val viewModel: ProfileViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.runAction(null, MarketingConsentUpdate(currentAgree(), MarketingConsentUpdate.DONE))
            1 -> viewModel.runAction(null, MarketingConsentUpdate(currentAgree(), MarketingConsentUpdate.SENDING))
            else -> viewModel.runAction(null, MarketingConsentUpdate(!currentAgree(), MarketingConsentUpdate.DONE))
        }
    }

    private fun currentAgree(): Boolean = (viewModel.screenState.value as ProfileViewState).agreeMarketing
}
