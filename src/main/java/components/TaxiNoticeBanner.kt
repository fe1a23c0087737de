package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider
import app.map.NightMode
import app.map.NotOperating
import taxi.TaxiNotice

/**
 * The banner over the taxi home, under the status bar: the server's night-mode text, or that taxis
 * do not operate now. Reports its height so the map keeps clear of it.
 */
@Composable
fun TaxiNoticeBanner(translations: StringProvider, notice: TaxiNotice, onClick: () -> Unit, onHeightChanged: (Int) -> Unit) {
    val text = when (notice) {
        is NightMode -> notice.text
        is NotOperating -> translations["currently.not.operating"]
        else -> return
    }
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { onHeightChanged(it.height) }
            .background(Color(0xFF1F2430))
            .statusBarsPadding()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        color = Color.White,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}
