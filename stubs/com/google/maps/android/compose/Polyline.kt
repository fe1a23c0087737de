// Stand-in for the polylines of maps-compose (com.google.maps.android:maps-compose): see GoogleMap.kt.
// A polyline is on the map while it is composed inside a GoogleMap.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions

@Composable
fun Polyline(
    points: List<LatLng>,
    clickable: Boolean = false,
    color: Color = Color.Black,
    geodesic: Boolean = false,
    tag: Any? = null,
    visible: Boolean = true,
    width: Float = 10f,
    zIndex: Float = 0f,
) {
    val scope = LocalMapScope.current ?: return
    DisposableEffect(scope, points, color, width, visible, zIndex) {
        val line = scope.map.addPolyline(
            PolylineOptions().addAll(points).clickable(clickable).color(color.toArgb()).geodesic(geodesic)
                .visible(visible).width(width).zIndex(zIndex)
        )
        line.tag = tag
        onDispose { line.remove() }
    }
}
