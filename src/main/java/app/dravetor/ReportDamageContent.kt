/*
 * Passes thirteen of its arguments unchanged to ReportDraveTorScreen; changedA and changedB are
 * accepted but not passed on.
 */
package app.dravetor

import androidx.compose.runtime.Composable
import app.dispatch3.CallbackDispatcher
import app.ride.ui.CameraComposables
import app.payments2.ActionDispatcher
import java.io.File

// Re-runs the report damage photo screen with the same arguments.
@Composable
    fun ReportDamageContent(
    resources: Any,
    onAddPhoto: () -> Unit,
    photo: File?,
    onPhotoSelected: () -> Unit,
    onRetake: () -> Unit,
    onSubmit: () -> Unit,
    enabled: Boolean,
    flow: CallbackDispatcher,
    onError: ActionDispatcher,
    onClose: ActionDispatcher,
    onCancel: () -> Unit,
    showHint: Boolean,
    onReset: () -> Unit,
    changedA: Int,
    changedB: Int
) {
    // Arguments go in this function's own parameter order, which is not ReportDamageScreen's
    // order, so copying an argument list between the two would swap callbacks of the same type.
    CameraComposables.ReportDraveTorScreen(
        resources,
        onAddPhoto,
        photo,
        onPhotoSelected,
        onRetake,
        onSubmit,
        enabled,
        flow,
        onError,
        onClose,
        onCancel,
        showHint,
        onReset
    )
}
