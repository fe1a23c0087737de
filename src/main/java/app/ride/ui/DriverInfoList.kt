package app.ride.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.systemui.DefaultNavigationBar
import app.systemui.SystemBarsColor
import app.ui.components.TopBar
import theme.DividerColor
import theme.TextPrimary
import theme.TextSecondary
import tormevan.rider.data.taxi.InfoItem

/**
 * The driver of a taxi ride (the body of TaxiDriverScreenKt.DriverInfoContent): the top bar with
 * the driver's name and back, then a spinner until the driver's details arrive, then each detail
 * as a label over its value, divided by lines.
 */
@Composable
fun DriverInfoList(title: String, items: List<InfoItem>?, onBackClick: () -> Unit) {
    Column {
        TopBar(onBackClick = onBackClick, title = title)
        if (items == null) {
            Placeholder(Modifier.fillMaxWidth())
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp)
                    .navigationBarsPadding(),
            ) {
                items.forEachIndexed { index, item ->
                    if (index > 0) {
                        Divider(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), color = DividerColor)
                    }
                    Text(item.label, color = TextSecondary, fontSize = 12.sp, fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start, lineHeight = 16.sp, maxLines = 1)
                    Text(item.value, color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start, lineHeight = 20.sp, maxLines = 1)
                }
            }
        }
    }
}

/** [DriverInfoList] on a white surface over the whole screen (DriverInfoContent's body). */
@Composable
fun DriverInfoSurface(title: String, items: List<InfoItem>?, onBackClick: () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        DriverInfoList(title, items, onBackClick)
    }
}

/** The system bars of the driver's page: a white status bar with dark icons and the rider screens' navigation bar. */
@Composable
fun DriverInfoSystemBars() {
    SystemBarsColor(Color.White, true)
    DefaultNavigationBar()
}
