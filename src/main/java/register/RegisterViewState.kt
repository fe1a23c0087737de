package register

import app.lifecycle.ui.ScanState
import java.io.File

/**
 * UI state for the register screen, representing the current form state.
 *
 * @property documentCount Number of documents added so far
 * @property documentImage Image of the current document, if any
 * @property isContinueButtonLoading Whether to show loading state on the continue button
 * @property isContinueButtonEnabled Whether the continue button should be enabled
 * @property isUploadIdDialogVisible Whether the upload ID dialog is shown
 * @property dialog Dialog shown on top of the screen; always null here
 */
data class RegisterViewState(
    val documentCount: Int,
    val documentImage: File?,
    val isContinueButtonLoading: Boolean,
    val isContinueButtonEnabled: Boolean,
    val isUploadIdDialogVisible: Boolean,
    override val dialog: Any? = null,
) : ScanState
