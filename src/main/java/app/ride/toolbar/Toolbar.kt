/*
 * Draws a screen's top bar as one full-width row of fixed height: a clickable back arrow, then the
 * title, both tinted in the primary text colour. It keeps no state; the caller supplies the title
 * and the back action.
 */
package app.ride.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.TextPrimary

/** Height of a screen's top bar. */
val ToolbarHeight = 56.dp

/** A screen's top bar: a back arrow ([onBackClick]) and the [title]. */
@Composable
fun Scaffold(title: String, onBackClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().height(ToolbarHeight), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = "back",
            modifier = Modifier.padding(start = 8.dp).clickable(onClick = onBackClick).padding(8.dp),
            tint = TextPrimary,
        )
        Text(title, Modifier.padding(start = 8.dp), color = TextPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    }
}
