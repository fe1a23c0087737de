/*
 * Draws one row under the status bar that holds an optional back icon and a bold, single-line
 * title, both tinted TextPrimary. The caller decides whether the icon shows and what a tap on it
 * does, and the row keeps no state of its own.
 */
package app.topbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.TextPrimary

/**
 * The title bar of a screen: a back button (when [showBackButton]) that calls [onAction], then the
 * title [stringProvider] on one line.
 */
@Composable
fun TitleMessageBox(
    showBackButton: Boolean,
    stringProvider: String,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row fills the width and leaves room for the status bar. Its height is a minimum of 56dp
    // rather than a fixed value, so a larger font scale can make the row taller instead of
    // clipping the title.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .heightIn(min = 56.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When this is false, no icon and no tap target exist, so onAction can never be called.
        if (showBackButton) {
            IconButton(onClick = onAction) {
                // The description "back" is fixed text that accessibility services read aloud; it
                // does not pass through any localization.
                Icon(Icons.Filled.ArrowBack, contentDescription = "back", tint = TextPrimary)
            }
        }
        // The start padding follows the icon: 4dp after it, or 16dp when there is none. Adding the
        // row's own 8dp, a title without an icon starts 24dp from the edge. A long title is cut to
        // one line that ends in an ellipsis.
        Text(
            text = stringProvider,
            modifier = Modifier.padding(start = if (showBackButton) 4.dp else 16.dp, end = 16.dp),
            color = TextPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
