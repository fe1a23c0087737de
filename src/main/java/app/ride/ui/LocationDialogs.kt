/*
 * Builds location dialogs in Compose on one shared wrapper, showLocationAlertDialog, which opens a
 * Dialog with fixed window properties and draws whatever content it is given. The file-level
 * JvmName makes Java see these functions as static methods of LocationDialogs.
 * showLocationAlertWithOptions passes its many options straight to the imported
 * LabeledFieldContent. showLocationTextDialog hands a title, rows, the chosen id and loading flags
 * to the private overload in this file. Callers own all state, including which row is chosen and
 * when loading ends, because rows and the button only call the lambdas they were given.
 */
@file:JvmName("LocationDialogs")

package app.ride.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import app.theme.LocalAppColors
import app.ui.compose2.LabeledFieldContent
import app.ui.compose2.SelectionListItem

/**
 * Wraps content in a Dialog whose width is not capped by the platform default, so the content's
 * own size and padding set the width. A null dismiss flag means true, so by default both back
 * press and an outside tap call onDismiss.
 */
@Composable
fun showLocationAlertDialog(
    onDismiss: () -> Unit,
    dismissOnBackPress: Boolean? = null,
    dismissOnClickOutside: Boolean? = null,
    content: @Composable () -> Unit
) {
    // The Dialog's content lambda reads this state each time it composes. If a caller recomposes
    // with a new content lambda, the open dialog draws the newest one rather than the one captured
    // first.
    val updatedContent = rememberUpdatedState(content)
    // Missing overrides fall back to the dialog's default dismiss behaviour.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress ?: true,
            dismissOnClickOutside = dismissOnClickOutside ?: true,
            securePolicy = SecureFlagPolicy.Inherit,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = true
        ),
        content = { updatedContent.value() }
    )
}

// Java callers (the dialogs of the app) call it by this name; Color/TextUnit parameters would mangle it.
@JvmName("showLocationAlertWithOptions")
@Composable
fun showLocationAlertWithOptions(
    onDismiss: () -> Unit = {},
    image: Any? = null,
    icon: TextUnit? = null,
    title: String? = null,
    titleFontSize: TextUnit = 18.sp,
    message: String? = null,
    messageFontSize: TextUnit = 14.sp,
    extraContent: (@Composable () -> Unit)? = null,
    secondaryButtonText: String? = null,
    onSecondaryClick: () -> Unit = {},
    buttonText: String,
    onButtonClick: () -> Unit,
    buttonColor: Color = LocalAppColors.current.accent,
    showCloseButton: Boolean = false,
    centered: Boolean = true,
    imageWidth: Int? = null,
    imageHeight: Int? = null,
    dismissOnBackPress: Boolean? = null,
    dismissOnClickOutside: Boolean? = null,
    footerText: String? = null,
    onFooterClick: () -> Unit = {},
    footerColor: Color = LocalAppColors.current.accent
) {
    // Both dismiss flags go through as given, null included, so their defaults are decided in one
    // place.
    showLocationAlertDialog(
        onDismiss = onDismiss,
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside
    ) {
        // Arguments are positional, so their order must match that overload's parameter list. That
        // order differs from this function's own parameters; for example, footerText follows
        // extraContent here.
        LabeledFieldContent(
            image,
            icon,
            imageWidth,
            imageHeight,
            title,
            titleFontSize,
            message,
            messageFontSize,
            extraContent,
            footerText,
            secondaryButtonText,
            onSecondaryClick,
            onButtonClick,
            centered,
            showCloseButton,
            buttonColor,
            buttonText,
            onFooterClick,
            footerColor
        )
    }
}

/**
 * A list dialog: [lines] are the rows (each with its own click), [message] is the id of the row
 * shown as chosen (null: no radio buttons, as for a plain list), [isLoading] shows the button's
 * spinner, [isCentered] a spinner in place of the rows while they load.
 */
@Composable
fun showLocationTextDialog(
    onDismiss: () -> Unit,
    title: String,
    lines: List<SelectionListItem>,
    message: String? = null,
    buttonText: String,
    onButtonClick: () -> Unit,
    isLoading: Boolean = false,
    isCentered: Boolean = false
) {
    // Null flags keep the default, so back press and outside taps both dismiss.
    showLocationAlertDialog(onDismiss = onDismiss, dismissOnBackPress = null, dismissOnClickOutside = null) {
        // Seven arguments select the private overload below. isCentered becomes its list spinner
        // flag and isLoading its button spinner flag.
        LabeledFieldContent(title, isCentered, onButtonClick, isLoading, buttonText, lines, message)
    }
}

/**
 * The list of showLocationTextDialog: a title, one row per item (a radio button marks the row whose id
 * is [selectedId], when one is given), a spinner instead of the rows while [isListLoading], and the
 * button.
 */
@Composable
private fun LabeledFieldContent(
    title: String,
    isListLoading: Boolean,
    onButtonClick: () -> Unit,
    isButtonLoading: Boolean,
    buttonText: String,
    items: List<SelectionListItem>,
    selectedId: String?
) {
    // The padding comes before the surface's shape, so it leaves a 24.dp margin outside the
    // rounded card, since the dialog is not held to the platform width.
    Surface(modifier = Modifier.padding(24.dp), shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.padding(vertical = 16.dp)) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            if (isListLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp))
            } else {
                // A weight without fill lets the list shrink to the height left after the title
                // and button. Long lists then scroll while the button stays on screen, and short
                // lists keep their natural height.
                LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                    items(items) { item ->
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable(onClick = item.onClick)
                                .padding(horizontal = 24.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Radio buttons appear only when an id is given; with selectedId "b"
                            // and rows a, b, c, only row b is marked. The radio shares the row's
                            // click, so tapping either does the same.
                            if (selectedId != null) RadioButton(selected = item.id == selectedId, onClick = item.onClick)
                            Text(text = item.title, fontSize = 16.sp)
                        }
                    }
                }
            }
            // While saving, the button shows a spinner and takes no taps.
            Button(
                onClick = onButtonClick,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
                enabled = !isButtonLoading
            ) {
                if (isButtonLoading) CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                else Text(text = buttonText)
            }
        }
    }
}
