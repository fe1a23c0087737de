/*
 * Draws a message as a rounded card with 24 dp padding: an optional title with a gap under it, the
 * message text, and a single text button on the right whose tap goes straight to the caller's
 * callback.
 */
package navutils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The body of a dialog destination of the graph (the destination itself is the dialog window):
 * an optional title, a message and one button.
 */
@Composable
fun MessageDialog(title: String?, message: String, button: String, onButton: () -> Unit) {
    Surface(shape = RoundedCornerShape(16.dp)) {
        Column(Modifier.padding(24.dp)) {
            // With a null title, neither the title nor its 8 dp gap is drawn, so the message
            // starts at the top padding.
            if (title != null) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
            }
            Text(message)
            // The row fills the width and arranges to the End, which pushes the single button to
            // the right edge.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Nothing here closes the dialog; onButton has to pop the destination itself, as
                // the no-internet dialog does.
                TextButton(onClick = onButton) { Text(button) }
            }
        }
    }
}
