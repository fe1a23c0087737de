package components

import androidx.compose.runtime.Composable
import localization.Translations
import mapmodel.MapBanner
import maptheme.LocalMapColors
import maptheme.MapColors

/** The colours of the buttons over the map. */
@Composable
fun mapColors(): MapColors = LocalMapColors.current

/**
 * The banner above the home map (under the status bar): the rider's state, shown by
 * [app.ui2.RideStatusCard]; [onHeight] gets its height in pixels.
 */
@Composable
fun TopBanner(translations: Translations, banner: MapBanner, onClick: () -> Unit, onHeight: (Int) -> Unit) =
    app.ui2.RideStatusCard(translations, banner, onClick, onHeight)
