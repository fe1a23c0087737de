package locationmandatory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.screen.LocationMandatorySheet

/** Sheet asking for the location to end a ride (locationMandatoryRoute). */
object LocationMandatoryContent {
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { entry ->
        LocationMandatorySheet(this, entry)
    }
}
