package imageloading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * An image loaded by Coil from [model]: a link, or the id of a drawable of the app (a screen's
 * own picture when the server gives no link). Scaled to fit the space it is given.
 */
@Composable
fun RemoteImage(model: Any, modifier: Modifier = Modifier, contentDescription: String? = null) {
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}
