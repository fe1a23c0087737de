package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import localization.Translations
import mapmodel.MapBanner
import maptheme.LocalMapColors
import maptheme.MapColors
import theme.LocalAppColors

/** The colours of the buttons over the map. */
@Composable
fun mapColors(): MapColors = LocalMapColors.current

/** The banner above the home map (under the status bar); [onHeight] gets its height in pixels. */
@Composable
fun TopBanner(translations: Translations, banner: MapBanner, onClick: () -> Unit, onHeight: (Int) -> Unit) {
    val colors = LocalAppColors.current
    Text(
        text = translations[banner.key],
        color = if (banner.highlighted) colors.onPrimary else Color.White,
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { onHeight(it.height) }
            .background(if (banner.highlighted) colors.primary else Color(0xFF37474F))
            .statusBarsPadding()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .testTag("MapBanner"),
    )
}
