/*
 * Lays out a header row below the status bar, with the title at the start and a close button at
 * the end. What closing means is left to the caller.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.compose.TopBarHeight

/** The header of a sheet or page: its [title] and a close button ([onClose]) at the end. */
@Composable
fun SheetHeader(title: String, onClose: () -> Unit) {
    // The row uses the shared TopBarHeight, the same constant TopBar uses, so both bars have the
    // same height.
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().height(TopBarHeight).padding(start = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the button does not use, which keeps the button
        // at the end even when the title is short. No maxLines is set, so a long title wraps.
        Text(title, Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        IconButton(onClick = onClose) {
            // The description "close" is fixed text, not localized.
            Icon(Icons.Filled.Close, contentDescription = "close")
        }
    }
}
