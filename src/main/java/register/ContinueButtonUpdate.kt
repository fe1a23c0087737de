/*
 * Derives the upload-ID dialog's visibility from four button flags, copying every other state
 * field unchanged.
 */
package register

class ContinueButtonUpdate(
    val isLoading: Boolean,
    val isSubmitting: Boolean,
    val isChecking: Boolean,
    val isEnabled: Boolean,
) : (RegisterViewState) -> RegisterViewState {
    public override fun invoke(previous: RegisterViewState): RegisterViewState {
        // True only when enabled and idle; for example, enabled but still loading gives false.
        return previous.copy(
            isUploadIdDialogVisible = !isLoading && !isSubmitting && !isChecking && isEnabled
        )
    }
}
