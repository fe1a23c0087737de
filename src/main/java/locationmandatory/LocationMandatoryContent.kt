package locationmandatory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.ride.ui.PlaceholderRouteContent

/** Sheet asking for the location to end a ride (locationMandatoryRoute). */
object LocationMandatoryContent {
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        PlaceholderRouteContent.PlaceholderContent(currentComposer, 0)
    }
}
