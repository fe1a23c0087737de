/*
 * Immutable scan-screen state snapshot; dialog is typed Nothing?, so it is always null.
 */
package ui

import app.lifecycle.ui.ScanState
import java.io.File

data class ScanIdViewState(
    val image: File?,
    val currentStep: Int,
    val documentUploadCount: Int,
    val showDoneButton: Boolean,
    val isFlashOn: Boolean,
    val isCameraBack: Boolean,
    val generalErrorMessage: String,
    override val dialog: Nothing? = null
) : ScanState
