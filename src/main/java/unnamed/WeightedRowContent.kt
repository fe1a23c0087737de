/*
 * Lays out one padded row: a single-line title that takes the leftover width, and a subtitle
 * capped at 60% of the box's maximum width and limited to maxLines lines. Because the title is
 * weighted, Row measures the subtitle first, and the title gets what remains.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tormevan.theme.Palette

class WeightedRowContent(
    private val title: String,
    private val subtitle: String,
    private val maxLines: Int
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        val maxWidth = scope.maxWidth

        // The subtitle may take at most 60% of the available width.
        val subtitleMaxWidth = remember(maxWidth) { scope.maxWidth * 0.6f }

        // The 20.dp horizontal padding sits inside the box width, so both texts share maxWidth
        // minus 40.dp. The cap is still taken from the full width.
        Row(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
        ) {
            Text(
                text = title,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = Palette.Teal,
                lineHeight = 24.sp,
                modifier = Modifier.weight(weight = 1f, fill = true),
                maxLines = 1,
            )
            // widthIn comes before the start padding, so the 4.dp gap counts inside the capped
            // width.
            Text(
                text = subtitle,
                fontSize = 14.sp,
                fontWeight = FontWeight.Black,
                color = Palette.Indigo,
                lineHeight = 24.sp,
                modifier = Modifier
                    .widthIn(max = subtitleMaxWidth)
                    .padding(start = 4.dp),
                maxLines = maxLines,
            )
        }
    }
}
