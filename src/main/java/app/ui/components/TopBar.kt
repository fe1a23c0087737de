/*
 * Stacks a back-button row and an optional divider in a column below the status bar. Toolbar calls
 * it with a title and leaves the divider at its default of shown.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.compose.TopBarHeight
import theme.Palette

/**
 * The top bar of a screen under the status bar: a back button ([onBackClick]), the [title] if
 * any, and a divider under it when [showDivider].
 */
@Suppress("DEPRECATION")
@Composable
fun TopBar(onBackClick: () -> Unit, showDivider: Boolean = true, title: String? = null) {
    // The status bar padding sits on the column, so the row and the divider both start below the
    // status bar.
    Column(Modifier.fillMaxWidth().statusBarsPadding()) {
        // The row is TopBarHeight tall, the same height SheetHeader uses, and the back button
        // comes first in it.
        Row(Modifier.fillMaxWidth().height(TopBarHeight).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "back")
            }
            // A null title leaves only the back button. An empty string still adds an empty Text.
            if (title != null) {
                Text(title, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        // The divider sits outside the fixed-height row, so showing it adds its thickness to the
        // bar's total height.
        if (showDivider) {
            Divider(color = Palette.divider)
        }
    }
}
