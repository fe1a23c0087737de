/*
 * Draws a small circular icon followed by a one-line bold caption, both in colors the caller
 * supplies. The caption is looked up through the translations provider, using a key chosen from
 * branch. Instances are built and then invoked inside a composable, as the rent button in
 * PaymentSheetContent does with branch 0.
 */
package app.rent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider as Translations
import uikit.localizedString as translatedText

// Small tinted icon followed by the "how to rent" (branch 0) or "how to ride" text.
internal class HowToLabel(
    private val contentColor: Color,
    private val iconTint: Color,
    private val translations: Translations,
    private val branch: Int
) {
    @Composable
    operator fun invoke() {
        // The icon is 13 dp on a contentColor circle, and the glyph is tinted with iconTint.
        Image(
            painter = painterResource(2131231193),
            contentDescription = null,
            modifier = Modifier
                .size(13.dp)
                .background(contentColor, CircleShape),
            colorFilter = ColorFilter.tint(iconTint)
        )
        // Any branch other than 0 uses the ride key, so branch 1 and branch 7 both show
        // how.to.ride.
        val key = if (branch == 0) "how.to.rent" else "how.to.ride"
        // With maxLines = 1, long translations are cut off rather than wrapped. The explicit size,
        // weight and line height override those parts of titleLarge.
        Text(
            text = translatedText(translations, key),
            modifier = Modifier.padding(start = 5.dp),
            color = contentColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
