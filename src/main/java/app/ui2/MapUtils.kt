/*
 * Draws an icon beside a styled label on a shaped, theme-colored background, and computes where a
 * great-circle path on a spherical Earth ends, given a start point, a distance in meters and a
 * bearing in degrees.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.label.LabeledIconDefaults
import app.resources.drawablePainter
import app.text.StyledText
import app.theme.LocalAppColors
import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

// style is accepted but not applied to the layout
@Composable
fun labeledIcon(label: String, modifier: Modifier, style: LabeledIconStyle = LabeledIconDefaults.style) {
    // Background and content colors both come from LocalAppColors, so the row follows whatever
    // theme is in scope.
    Row(
        modifier.background(LocalAppColors.current.background, LabeledIconDefaults.shape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(drawablePainter(2131232042), null, LabeledIconDefaults.iconModifier, LocalAppColors.current.content)
        StyledText(label, LabeledIconDefaults.labelModifier, LocalAppColors.current.content, LabeledIconDefaults.textStyle)
    }
}

fun destinationPoint(lng: LatLng, distance: Double, bearing: Double): LatLng {
    val angularDistance = distance / 6371009.0  // Earth's radius in meters
    val bearingRad = Math.toRadians(bearing)
    val lat = Math.toRadians(lng.latitude)
    val lon = Math.toRadians(lng.longitude)

    val sinLat = sin(lat)
    val cosLat = cos(lat)
    val sinAngular = sin(angularDistance)
    val cosAngular = cos(angularDistance)

    // Starting at (0, 0) with bearing 0 and 111195 m, the angular distance is about 1 degree, so
    // latitude becomes 1 and the atan2 term is 0, giving (1, 0).
    val sinNewLat = cos(bearingRad) * (sinAngular * cosLat) + cosAngular * sinLat
    val newLat = asin(sinNewLat)
    val newLon = lon + atan2(
        sin(bearingRad) * (sinAngular * cosLat),
        cosAngular - sinLat * sinNewLat
    )

    return LatLng(Math.toDegrees(newLat), Math.toDegrees(newLon))
}
