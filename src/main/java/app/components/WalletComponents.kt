package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider

/** What a screen shows while its data loads: a progress circle in the middle. */
@Composable
fun LoadingContent() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * One of the wallet's full-width buttons: [text] on [color] (the theme's primary colour by
 * default), an [icon] after it if any; while [loading] a progress circle stands in for the text
 * and the button takes no tap, nor while not [enabled].
 */
@Composable
fun WalletButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    color: Color = Color.Unspecified,
    loading: Boolean = false,
    icon: (@Composable () -> Unit)? = null,
) {
    Button(
        onClick = onClick,
        enabled = enabled && !loading,
        colors = ButtonDefaults.buttonColors(backgroundColor = if (color == Color.Unspecified) MaterialTheme.colors.primary else color),
        modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 12.dp).height(50.dp),
    ) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Text(text, fontSize = 16.sp)
            if (icon != null) {
                Spacer(Modifier.width(8.dp))
                icon()
            }
        }
    }
}

/**
 * The wallet's auto top-up row: "wallet.auto.topup.title" and its switch ([checked]; a change goes
 * to [onCheckedChange]; a progress circle while [loading]), then the amounts it works with: below
 * [threshold] the wallet is topped up with [amount] ("wallet.auto.topup.info").
 */
@Composable
fun AutoTopUpSection(
    strings: StringProvider,
    checked: Boolean,
    onCheckedChange: Function1<Any?, Unit>,
    enabled: Boolean,
    loading: Boolean,
    threshold: String?,
    amount: String?,
) {
    Column(Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(strings.get("wallet.auto.topup.title"), Modifier.weight(1f), fontSize = 16.sp)
            if (loading) {
                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Switch(checked = checked, onCheckedChange = { onCheckedChange(it) }, enabled = enabled)
            }
        }
        if (threshold != null && amount != null) {
            Text(strings.get("wallet.auto.topup.info") + ": " + threshold + " / " + amount, fontSize = 12.sp)
        }
    }
}
