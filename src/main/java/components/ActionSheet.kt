package components

import androidx.compose.runtime.Composable
import app.ride.ui.ComposeTextStyles

/** A bottom sheet of actions: [title] with a close button ([onDismiss]) above [content] (ride's titled card). */
@Composable
fun ActionSheet(onDismiss: () -> Unit, title: String, content: @Composable () -> Unit) {
    ComposeTextStyles.TitledCard(onDismiss, title = title) { content() }
}
