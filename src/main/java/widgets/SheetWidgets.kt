package widgets

import android.text.format.DateFormat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/** Text sizes of the sheets, in sp. */
object Dimens {
    fun size(sp: Int): TextUnit = sp.sp
}

/** Whether the device shows times on a 24-hour clock. */
@Composable
fun is24HourFormat(): Boolean = DateFormat.is24HourFormat(LocalContext.current)

/**
 * The sheet's main button: [text] (upper-cased if [uppercase]), rounded by [cornerPercent]; while
 * [isLoading] it shows a progress circle in [progressColor] and takes no taps.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    text: String,
    cornerPercent: Int,
    uppercase: Boolean,
    isLoading: Boolean,
    progressColor: androidx.compose.ui.graphics.Color,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !isLoading,
        colors = colors,
        shape = RoundedCornerShape(cornerPercent),
    ) {
        if (isLoading) {
            CircularProgressIndicator(Modifier.size(20.dp), color = progressColor, strokeWidth = 2.dp)
        } else {
            Text(if (uppercase) text.uppercase(Locale.getDefault()) else text, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** A labelled choice of the sheet ([label] over [value]); a tap opens the choice. */
@Composable
fun SelectorField(label: String, value: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
        Text(label, fontSize = 13.sp, color = colors.AppColors.textSecondary)
        Text(value, fontSize = 16.sp, fontWeight = FontWeight.Medium, color = colors.AppColors.textPrimary, modifier = Modifier.padding(top = 2.dp))
        Divider(Modifier.padding(top = 8.dp), color = colors.AppColors.divider)
    }
}
