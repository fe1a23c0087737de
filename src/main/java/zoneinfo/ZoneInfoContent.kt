package zoneinfo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.camera.compose.ZoneInfoScreen

/** Sheet with the details of a zone (zoneInfoRoute). */
object ZoneInfoContent {
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        ZoneInfoScreen()
    }
}
