/*
 * Immutable scan-screen state: the shown image, the step counter, the done-button and flash flags,
 * and the error text. dialog is typed Nothing?, so it can only be null.
 */
package app.proof.ui

import app.lifecycle.ui.ScanState
import java.io.File

data class ScanIdViewState(
    val image: File?,
    val currentStep: Int,
    val showDoneButton: Boolean,
    val doneButtonLoading: Boolean,
    val isFlashOn: Boolean,
    val generalErrorMessage: String,
    override val dialog: Nothing? = null
) : ScanState
