package app.ride.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.location.LocationAlertModel
import theme.TextPrimary
import theme.TextSecondary
import widgets.AppButton

/**
 * The location alert of the ride-end sheet (locationMandatoryRoute): [title], the label's subtitle
 * and one button, Allow (ask the permission / turn the location on) or Settings once the rider
 * refused the permission for good ([showNeverAsk]); [onClick] decides what it does.
 */
@Composable
fun LocationAlertContent(
    label: LocationAlertModel,
    title: String,
    showAllow: Boolean,
    showSettingsButton: Boolean,
    showNeverAsk: Boolean,
    onClick: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
            color = TextPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        Text(
            text = label.subtitle,
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
            color = TextSecondary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        // Allow while the rider can still grant (or turn on) the location here; Settings once only
        // the system settings can.
        val allow = showAllow || (!showSettingsButton && !showNeverAsk)
        AppButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 24.dp),
            text = if (allow) label.allowLabel else label.settingsLabel,
        )
    }
}
