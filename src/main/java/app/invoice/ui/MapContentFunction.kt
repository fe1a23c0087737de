/*
 * Marks a list of map points with a start marker at the first point, a route point marker at each
 * interior point and an end marker at the last point, all tinted with the theme's primary colour.
 * onSelected ignores its string argument and dispatches the selected index together with the full
 * point list.
 */
package app.invoice.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import app.appinfo.AppInfoEntry
import app.info.AppInfoProvider
import app.ride.ui.RideHistoryScreens
import app.ui.params.LocalThemeColors
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.rememberMarkerState

class MapContentFunction(
  private val points: List<LatLng>,
) {
  @Suppress("UNCHECKED_CAST")
  val content: @Composable () -> Unit = {
    val colors = LocalThemeColors.current.primary
    val markerState = remember(points) { points.firstOrNull() }
    if (markerState != null) {
      MarkerComposable(
          colors,
          state = rememberMarkerState(position = markerState),
          anchor = Offset(0.5f, 1.0f),
          zIndex = 2.0f,
          onClick = MapMarkerFunction.pinInstance as (Marker) -> Boolean,
          content = ImageRowFunction(colors, 0).content,
      )
    }
    val middlePoints = remember(points) { points.drop(1).dropLast(1) }
    middlePoints.forEach { point ->
      RideHistoryScreens.RoutePointMarker(point)
    }
    val endMarkerState = remember(points) { points.lastOrNull() }
    if (endMarkerState != null) {
      // A single point puts both markers in one spot, and zIndex 3 draws the end marker above the
      // start marker.
      MarkerComposable(
          colors,
          state = rememberMarkerState(position = endMarkerState),
          anchor = Offset(0.5f, 1.0f),
          zIndex = 3.0f,
          onClick = MapMarkerFunction.endPinInstance as (Marker) -> Boolean,
          content = ImageRowFunction(colors, 1).content,
      )
    }
  }

  val onSelected: (String, Int?) -> Unit = { _, index ->
    AppInfoProvider.dispatch(AppInfoEntry(22, index, points))
  }
}
