// Stand-in for the markers of maps-compose (com.google.maps.android:maps-compose): see GoogleMap.kt.
// A marker is on the map while it is composed inside a GoogleMap; a MarkerComposable's content is
// not rendered into its icon (the stand-in draws nothing), so it gets the default pin.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/** Where a marker stands; moving it moves the marker. */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

/**
 * Plain remember here, so the position is lost when the screen is recreated; maps-compose saves it
 * with rememberSaveable.
 */
@Composable
fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    remember(key) { MarkerState(position) }

@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    anchor: Offset = Offset(0.5f, 1.0f),
    alpha: Float = 1.0f,
    rotation: Float = 0.0f,
    title: String? = null,
    snippet: String? = null,
    tag: Any? = null,
    visible: Boolean = true,
    zIndex: Float = 0.0f,
    onClick: (Marker) -> Boolean = { false },
) {
    val scope = LocalMapScope.current ?: return
    var marker by remember { mutableStateOf<Marker?>(null) }
    DisposableEffect(scope) {
        val added = scope.map.addMarker(
            MarkerOptions().position(state.position).anchor(anchor.x, anchor.y).alpha(alpha).rotation(rotation)
                .title(title).snippet(snippet).visible(visible).zIndex(zIndex)
        )
        added?.tag = tag
        marker = added
        onDispose {
            if (added != null) {
                scope.markerClicks.remove(added)
                added.remove()
            }
        }
    }
    // Only position, z-index, visibility and the click handler follow later changes here;
    // maps-compose also updates anchor, alpha, rotation, title, snippet and tag.
    SideEffect {
        marker?.let {
            it.position = state.position
            it.zIndex = zIndex
            it.isVisible = visible
            scope.markerClicks[it] = onClick
        }
    }
}

@Composable
fun MarkerComposable(
    vararg keys: Any,
    state: MarkerState = rememberMarkerState(),
    anchor: Offset = Offset(0.5f, 1.0f),
    alpha: Float = 1.0f,
    rotation: Float = 0.0f,
    title: String? = null,
    snippet: String? = null,
    tag: Any? = null,
    visible: Boolean = true,
    zIndex: Float = 0.0f,
    onClick: (Marker) -> Boolean = { false },
    content: @Composable () -> Unit,
) = Marker(state, anchor, alpha, rotation, title, snippet, tag, visible, zIndex, onClick)
