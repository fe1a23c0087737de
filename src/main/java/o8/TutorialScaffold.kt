package o8

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider
import app.navigation3.CompositionLocals
import app.ride.ui.StyledButton
import app.ui.components.TopBar
import feature.startride.ScreenState

/** The texts of the start-ride tutorial. */
val StringProvider.howToScanTheQRCode: String get() = get("start.ride.tutorial.title")
val StringProvider.letsStart: String get() = get("start.ride.lets.start")

/**
 * The frame of the start-ride screen: a top bar with the back button and the [instructions], a
 * progress bar while the tutorial loads, the [content], and "Get support" when [showGetSupport].
 */
@Composable
fun RideScreen(
    modifier: Modifier,
    instructions: String,
    onBackButtonClick: () -> Unit,
    screenState: ScreenState,
    showGetSupport: Boolean,
    onGetSupportClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val strings = CompositionLocals.LocalStringProvider.current
    Column(modifier) {
        TopBar(onBackClick = onBackButtonClick, showDivider = false, title = instructions.ifEmpty { null })
        if (screenState is ScreenState.Loading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        Column(Modifier.weight(1f)) {
            content()
        }
        if (showGetSupport) {
            TextButton(onClick = onGetSupportClick, modifier = Modifier.fillMaxWidth()) {
                Text(strings.getString("get.support"), fontSize = 16.sp, textAlign = TextAlign.Center)
            }
        }
    }
}

/** The full-width round button of the screen. */
@Composable
fun RoundedButton(buttonText: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    StyledButton(onClick = onClick, modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp), text = buttonText)
}

/** The colour of a hex code ("#RRGGBB", "RRGGBB" or with alpha first); [default] when there is none or it is not one. */
fun hexAsColor(default: Color, hex: String?): Color {
    val digits = hex?.trim()?.removePrefix("#") ?: return default
    val value = digits.toLongOrNull(16) ?: return default
    return when (digits.length) {
        6 -> Color(0xFF000000L or value)
        8 -> Color(value)
        else -> default
    }
}
