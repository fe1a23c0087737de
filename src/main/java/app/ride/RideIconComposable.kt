/*
 * Draws the ride icon for a variant, tinted with the given color. Variant 0 shows the default
 * marker with 14dp end padding, while 1 and every other value show the drive icon without padding.
 */
package app.ride

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.camera.compose.ImageResources
import app.ui.compose.Icon

@Composable
fun RideIconComposable(variant: Int, color: Color) {
    when (variant) {
        0 -> {
            Icon(
                ImageResources.icon(R.drawable.ride_marker_default),
                null,
                modifier = Modifier.padding(end = 14.dp),
                color = color,
            )
        }

        1 -> {
            Icon(
                ImageResources.icon(R.drawable.ride_drive),
                null,
                color = color,
            )
        }

        else -> {
            // Any variant other than 0 or 1 falls back to the same drive icon as variant 1.
            Icon(
                ImageResources.icon(R.drawable.ride_drive),
                null,
                color = color,
            )
        }
    }
}
