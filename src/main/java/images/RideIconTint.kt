package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import coil.compose.AsyncImage

/**
 * An icon the server names by [url] (a ride-flow type of the home screen's bottom bar), loaded with
 * Coil and drawn through [colorFilter] (the selected / inactive tint). Nothing is drawn until it
 * has loaded, or when it can't be.
 */
@Composable
fun RideIconTint(url: String, modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier, colorFilter = colorFilter)
}
