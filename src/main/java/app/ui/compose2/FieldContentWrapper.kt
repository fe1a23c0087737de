/*
 * Shows the labeled field layout inside a Compose dialog and passes every display and callback
 * argument unchanged to LabeledFieldContent. Only onDismissRequest and the two dismiss flags are
 * used here, to configure the Dialog window. A null flag falls back to true, so back presses and
 * outside taps dismiss the dialog unless the caller passes false. The dialog stays on screen while
 * this composable is in composition, so the caller closes it by no longer composing it.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun FieldContentWrapper(
    onDismissRequest: () -> Unit,
    image: Any?,
    imageTextSize: TextUnit?,
    title: String?,
    titleTextSize: TextUnit,
    message: String?,
    messageTextSize: TextUnit,
    content: (@Composable () -> Unit)?,
    cancelText: String?,
    onCancel: () -> Unit,
    confirmText: String,
    onConfirm: () -> Unit,
    confirmColor: Color,
    confirmEnabled: Boolean,
    confirmLoading: Boolean,
    imageWidth: Int?,
    imageHeight: Int?,
    dismissOnBackPress: Boolean?,
    dismissOnClickOutside: Boolean?,
    extraText: String?,
    onExtraClick: () -> Unit,
    extraColor: Color,
) {
    // onDismissRequest goes only to the window, for back presses and outside taps; the buttons
    // inside call onCancel, onConfirm or onExtraClick instead, so each of those callbacks has to
    // close the dialog itself if that is wanted.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress ?: true,
            dismissOnClickOutside = dismissOnClickOutside ?: true,
        ),
    ) {
        LabeledFieldContent(
            image = image,
            imageTextSize = imageTextSize,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            title = title,
            titleTextSize = titleTextSize,
            message = message,
            messageTextSize = messageTextSize,
            content = content,
            extraText = extraText,
            cancelText = cancelText,
            onCancel = onCancel,
            onConfirm = onConfirm,
            confirmEnabled = confirmEnabled,
            confirmLoading = confirmLoading,
            confirmColor = confirmColor,
            confirmText = confirmText,
            onExtraClick = onExtraClick,
            extraColor = extraColor,
        )
    }
}
