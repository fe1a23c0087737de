package app.map2

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tormevan.app.features.map.MapFragment

/**
 * Suspends until the Google Map is ready, then sets its UI, publishes the map to state (the home
 * draws on it through MapState.locationState) and starts the orientation collector.
 */
suspend fun MapFragment.initializeMap(supportMap: SupportMapFragment) {
    val map = suspendCancellableCoroutine<GoogleMap> { cont ->
        supportMap.getMapAsync { cont.resume(it) }
    }
    val uiSettings = map.uiSettings
    // The home draws its own location and buttons over the map.
    map.isIndoorEnabled = false
    uiSettings.isMapToolbarEnabled = false
    uiSettings.isMyLocationButtonEnabled = false
    this@initializeMap.mapSettings = map
    presenter.locationState.value = mapSettings

    // Tied to the view lifecycle, so this collection stops when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        mapLifecycleObserver.angleFlow.collect {
            // The compass turns the selected marker (MapFlowCollector kind 0).
            MapFlowCollector(this@initializeMap, 0).emit(it)
        }
    }
}
