package app.corporate.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider
import theme.TextPrimary
import theme.TextSecondary
import tormevan.rider.data.payment.CorporatePaymentMethod

/** The space under a screen's bottom button. */
val ButtonBottomPadding: Dp = 24.dp

/** What a screen shows until its data arrives: a progress indicator. */
@Composable
fun PlaceholderRouteContent() {
    Box(Modifier.fillMaxWidth().padding(top = 48.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** The screen's main button: [label], or a progress indicator while [isLoading] (not clickable then). */
@Composable
fun StyledButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, isLoading: Boolean = false) {
    Button(onClick = onClick, modifier = modifier.height(50.dp), enabled = enabled && !isLoading) {
        if (isLoading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text(label, fontSize = 16.sp)
    }
}

/**
 * The card that pays for the corporate account ("corporate.account.payment.method"): the chosen
 * one's title, or "corporate.account.choose.payment.method" while none is chosen; tapping it opens
 * the payment methods ([onClick]).
 */
@Composable
fun CorporatePaymentMethodRow(strings: StringProvider, selected: CorporatePaymentMethod?, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 24.dp, top = 24.dp, end = 24.dp)) {
        Text(strings.get("corporate.account.payment.method"), color = TextSecondary, fontSize = 14.sp)
        val title = selected?.title?.takeIf { it.isNotEmpty() } ?: strings.get("corporate.account.choose.payment.method")
        Text(title, Modifier.padding(top = 8.dp), color = TextPrimary, fontSize = 16.sp)
    }
}
