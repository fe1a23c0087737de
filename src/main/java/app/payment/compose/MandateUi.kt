/*
 * Small shared composables for the mandate screen: a thin themed divider, and a merchant-name row
 * that centers the name between two dividers.
 */
package app.payment.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalThemeColors
import app.theme.LocalThemeShapes
import app.theme.prefersDarkColor

internal object MandateUi {
    /**
     * Shared 16 dp padding value for mandate content.
     */
    val ContentPadding: Dp = 16.dp

    @Composable
    fun MandateDivider(
        modifier: Modifier,
    ) {
        // The divider's height comes from the theme's border stroke width, and it spans the full
        // width that the caller's modifier allows.
        Box(
            modifier = modifier
                .background(
                    if (prefersDarkColor(MaterialTheme.colors.surface)) {
                        Color.Black.copy(alpha = 0.2f)
                    } else {
                        Color.White.copy(alpha = 0.2f)
                    },
                    RectangleShape,
                )
                .height(LocalThemeShapes.current.borderStrokeWidth)
                .fillMaxWidth()
        )
    }

    @Composable
    fun MerchantSection(
        merchantName: String,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both dividers have weight 1, so they split the width left after the text equally and
            // keep the name centered.
            MandateDivider(Modifier.weight(1f, fill = true))
            Text(
                text = merchantName,
                modifier = Modifier.padding(horizontal = 8.dp),
                color = LocalThemeColors.current.textSecondary,
                fontSize = 12.sp,
                style = MaterialTheme.typography.body1,
            )
            MandateDivider(Modifier.weight(1f, fill = true))
        }
    }
}
