package app.map.marker

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/**
 * The image of a dialog or marker, whatever form [image] takes: a drawable id, a painter, a bitmap
 * or a vector; any other model (an address, a file, a Uri) is loaded with Coil.
 */
@Composable
fun MarkerContent(image: Any?, modifier: Modifier, contentDescription: String?) {
    when (image) {
        is Int -> Image(painter = painterResource(id = image), contentDescription = contentDescription, modifier = modifier)
        is Painter -> Image(painter = image, contentDescription = contentDescription, modifier = modifier)
        is ImageBitmap -> Image(bitmap = image, contentDescription = contentDescription, modifier = modifier)
        is ImageVector -> Image(imageVector = image, contentDescription = contentDescription, modifier = modifier)
        else -> AsyncImage(model = image, contentDescription = contentDescription, modifier = modifier)
    }
}
