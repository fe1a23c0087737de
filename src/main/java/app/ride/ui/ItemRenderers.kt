/*
 * Draws a BottomBadge as one centered row, with its optional icon tinted in the badge's text
 * color, and limits an integer to a range. renderItem reads only the badge's icon, text and
 * textColor, and clamp stands on its own.
 */
package app.ride.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ride.BottomBadge

object ItemRenderers {
    @Composable
    fun renderItem(item: BottomBadge) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 5.dp, end = 24.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null icon also drops the 8 dp gap, so the text alone is centered.
            item.icon?.let { icon ->
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = item.textColor
                )
            }
            Text(
                text = item.text,
                color = item.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                maxLines = 1
            )
        }
    }

    /**
     * A value below the range gives minimum, a value above gives maximum, and any other value is
     * returned unchanged. For example, clamp(15, 0, 10) = 10 and clamp(-3, 0, 10) = 0. If minimum
     * exceeds maximum, the lower test wins first: clamp(5, 10, 0) = 10, but clamp(20, 10, 0) = 0.
     */
    fun clamp(value: Int, minimum: Int, maximum: Int): Int {
        return when {
            value < minimum -> minimum
            value > maximum -> maximum
            else -> value
        }
    }
}
