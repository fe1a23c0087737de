package app.idverification

/** Click action: mode 0 starts the verification, any other mode sets the flag to false. */
internal class FlagToggleAction(
    private val viewModel: IdVerificationRequiredViewModel,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Mode 0 navigates to verification; every other value, not only 1, clears the flag.
        when (mode) {
            0 -> viewModel.navigateToVerification()
            else -> viewModel.isLoadingFlow.value = false
        }
    }
}
