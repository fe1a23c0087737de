// Stand-in for the GoogleMap composable of maps-compose (com.google.maps.android:maps-compose), whose
// releases need a newer Compose than this build has. It shows a real MapView (play-services-maps;
// under Robolectric its renderer is com.google.android.gms.maps.standin) and gives the map to its
// content, whose Marker/MarkerComposable/Polyline place themselves on it while they are composed.
// Only what the app's screens call is here.
package com.google.maps.android.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.GoogleMap as Map

/** The map the content of a GoogleMap composable draws on, and who hears its markers' clicks. */
internal class MapScope(val map: Map) {
    val markerClicks = HashMap<Marker, (Marker) -> Boolean>()
}

internal val LocalMapScope = staticCompositionLocalOf<MapScope?> { null }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    onMapClick: (LatLng) -> Unit = {},
    onMapLongClick: (LatLng) -> Unit = {},
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    val mapView = remember { MapView(context) }
    var scope by remember { mutableStateOf<MapScope?>(null) }
    val clicks by rememberUpdatedState(onMapClick)
    val longClicks by rememberUpdatedState(onMapLongClick)
    val loaded by rememberUpdatedState(onMapLoaded)

    // The MapView follows the screen's lifecycle, as the real composable makes it do.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, mapView) {
        mapView.onCreate(Bundle())
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        mapView.getMapAsync { map ->
            val ready = MapScope(map)
            map.setOnMapClickListener { clicks(it) }
            map.setOnMapLongClickListener { longClicks(it) }
            map.setOnMarkerClickListener { marker -> ready.markerClicks[marker]?.invoke(marker) ?: false }
            map.setOnMapLoadedCallback { loaded() }
            scope = ready
        }
        onDispose {
            lifecycle.removeObserver(observer)
            mapView.onDestroy()
        }
    }

    AndroidView(factory = { mapView }, modifier = modifier)
    scope?.let { ready ->
        CompositionLocalProvider(LocalMapScope provides ready) { content() }
    }
}
