package app.phoneconfirmation

/**
 * The phone confirmation's state updates under the kinds the request steps pass (the shared
 * app.wallet.StateUpdateLambda merges them with other screens'): kind 2 sets isResendLoading,
 * kind 3 isContinueButtonLoading, to [isCondition].
 */
class StateUpdateLambda(val isCondition: Boolean, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        val state = obj as PhoneConfirmationViewState
        return when (caseIndex) {
            2 -> state.copy(isResendLoading = isCondition)
            else -> state.copy(isContinueButtonLoading = isCondition)
        }
    }
}
