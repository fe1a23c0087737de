package app.map2

import androidx.lifecycle.lifecycleScope
import app.callbacks.MapCallback
import app.collectors.ZoneCollector
import app.touch.MapTouchListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import kotlin.coroutines.resume
import kotlin.jvm.internal.w_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tormevan.app.features.map.MapFragment

context(CoroutineScope)
/**
 * Suspends until the Google Map is ready, then wires listeners, publishes the map to state and
 * starts the location and lifecycle collectors.
 */
suspend fun MapFragment.initializeMap(supportMap: SupportMapFragment) {
    val map = suspendCancellableCoroutine<GoogleMap> { cont ->
        supportMap.getMapAsync { cont.resume(it) }
    }
    val uiSettings = map.uiSettings
    map.i(false)
    uiSettings.I(false)
    uiSettings.J(false)
    map.m(MapCallback(11))
    map.l(MapEventListener())
    this@initializeMap.mapSettings = map
    mapState.locationState.value = mapSettings
    // Cancels any earlier location collector so that a repeated init never leaves two collectors
    // on the same flow.
    coroutineScope?.cancel()
    coroutineScope = launch {
        // These holders live for one collection run and carry values between emissions into
        // ZoneCollector.
        val lastState = w_2(0)
        val lastValue = w_2(0)
        locationLifecycleObserver.locations.collect(
            ZoneCollector(this@initializeMap, lastState, this, lastValue, 2)
        )
    }

    // Tied to the view lifecycle, so this collection stops when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        mapLifecycleObserver.angleFlow.collect {
            onMapLifecycleEvent(it)
        }
    }

    binding?.rootView?.setOnTouchListener(MapTouchListener(1, this@initializeMap))
}
