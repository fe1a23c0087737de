/*
 * A full-width row that runs onClick when tapped, with its text filling the width the trailing
 * composable leaves free.
 */
package app.ride.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.Palette

/** The rows of the pickers' lists. */
object ItemClickRunnable {
    /** One tappable row: [text] on one line, [trailingIcon] at its end. */
    @Composable
    fun Item(text: String, onClick: () -> Unit, trailingIcon: @Composable () -> Unit) {
        // The clickable comes before the padding, so taps anywhere in the padded area count, not
        // just on the text.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 24.dp, top = 14.dp, end = 24.dp, bottom = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives the text the leftover width so the icon keeps its size; longer text
            // is cut to one line.
            Text(text, Modifier.weight(1f), color = Palette.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1)
            trailingIcon()
        }
    }
}
