package app.ride.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import app.map.AnimateCameraToBounds
import app.map.AnimateCameraToLocation
import app.map.MoveCameraToLocation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import mapmarker.MapMarker
import mappin.PinTracker
import tormevan.rider.data.taxi.Driver
import tormevan.rider.data.taxi.Place
import tormevan.rider.data.taxi.RidePlace
import java.util.WeakHashMap

// What the taxi home sheet (RideScreenKt.kt) draws on the map: the ride's pins, its route, the
// driver's car, and the camera commands of the taxi view model.

/** drawable/ic_taxi_pin_* (public_maps.xml). */
private const val PIN_BACKGROUND = 0x7f0802a8
private const val PIN_DESTINATION = 0x7f0802a9
private const val PIN_STOP = 0x7f0802aa
private const val PIN_PICKUP = 0x7f0802ab

/** The route lines each map shows, so that clearRoute takes them off and leaves the zones. */
private val routeLines = WeakHashMap<GoogleMap, MutableList<Polyline>>()

val Place.latLng: LatLng get() = toLatLng()

val Place.name: String get() = title

val RidePlace.latLng: LatLng get() = coordinates.toLatLng()

val Driver.location: LatLng get() = coordinates.toLatLng()

/** The drawable [id] tinted [tint] over an [outline]-coloured pin background, as a marker icon. */
private fun pinIcon(context: Context, id: Int, tint: Int, outline: Int): BitmapDescriptor {
    val background = ContextCompat.getDrawable(context, PIN_BACKGROUND)?.mutate()
    val front = ContextCompat.getDrawable(context, id)?.mutate() ?: return BitmapDescriptorFactory.fromResource(id)
    val width = maxOf(front.intrinsicWidth, background?.intrinsicWidth ?: 0, 1)
    val height = maxOf(front.intrinsicHeight, background?.intrinsicHeight ?: 0, 1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    background?.setTint(outline)
    background?.setBounds(0, 0, width, height)
    background?.draw(canvas)
    front.setTint(tint)
    front.setBounds(0, 0, width, height)
    front.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

private fun GoogleMap.pin(context: Context, id: Int, position: LatLng, tint: Int, outline: Int): Marker =
    addMarker(MarkerOptions().position(position).icon(pinIcon(context, id, tint, outline)).anchor(0.5f, 1f))!!

/** The ride's destination (its last place). */
fun GoogleMap.addPickupMarker(context: Context, position: LatLng, tint: Int, outline: Int): Marker =
    pin(context, PIN_DESTINATION, position, tint, outline)

/** A stop between the start and the destination. */
fun GoogleMap.addDropoffMarker(context: Context, position: LatLng, tint: Int, outline: Int): Marker =
    pin(context, PIN_STOP, position, tint, outline)

/** The ride's start, where the driver picks the rider up. */
fun GoogleMap.addDriverMarker(context: Context, position: LatLng, tint: Int, outline: Int): Marker =
    pin(context, PIN_PICKUP, position, tint, outline)

/** The route line through [positions]. */
fun GoogleMap.addPolyline(context: Context, positions: List<LatLng>): Polyline {
    val width = 4f * context.resources.displayMetrics.density
    val line = addPolyline(PolylineOptions().addAll(positions).width(width).color(android.graphics.Color.BLACK))
    routeLines.getOrPut(this) { mutableListOf() } += line
    return line
}

/** Takes the route lines off the map. */
fun GoogleMap.clearRoute() {
    routeLines.remove(this)?.forEach { it.remove() }
}

/** The driver's car, at the driver's location. */
fun GoogleMap.addCarMarker(context: Context, driver: Driver): MapMarker {
    val marker = addMarker(
        MarkerOptions().position(driver.location).title(driver.vehicleNumber)
            .icon(pinIcon(context, PIN_BACKGROUND, android.graphics.Color.BLACK, android.graphics.Color.WHITE))
    )!!
    return MapMarker(marker)
}

/** The trip's duration and distance, shown at the start of the route. */
fun GoogleMap.addRouteLabel(context: Context, place: Place, distance: String?, duration: String?): Marker {
    val marker = addMarker(
        MarkerOptions().position(place.latLng).title(listOfNotNull(duration, distance).joinToString(" · "))
            .icon(pinIcon(context, PIN_PICKUP, android.graphics.Color.BLACK, android.graphics.Color.WHITE)).alpha(0f)
    )!!
    marker.showInfoWindow()
    return marker
}

/** Moves the camera to [place] (nothing without one). */
fun GoogleMap.showPlace(place: Place?) {
    place ?: return
    moveCamera(CameraUpdateFactory.newLatLng(place.latLng))
}

/**
 * The spots to mark around the pin while a pick-up place is chosen: the camera [target] itself;
 * none before the camera has one. [pinOffset] is the pin's height over its point, in pixels.
 */
fun GoogleMap.nearbyPoints(target: LatLng?, pinOffset: Float): List<LatLng> {
    target ?: return emptyList()
    val point = projection.toScreenLocation(target)
    point.y += pinOffset.toInt()
    return listOf(projection.fromScreenLocation(point) ?: target)
}

/** The camera's target each time the camera stops moving. */
val GoogleMap.cameraIdleEvents: Flow<LatLng>
    get() = callbackFlow {
        setOnCameraIdleListener { trySend(cameraPosition.target) }
        awaitClose { setOnCameraIdleListener(null) }
    }

/** The pin of "choose on map" marks its points on this map. */
fun GoogleMap.attachPin(pinTracker: PinTracker) {
    pinTracker.map = this
}

/** Keeps the map's visible area between [top] and [bottom] pixels. */
fun GoogleMap.setPadding(context: Context, top: Int, bottom: Int) {
    setPadding(0, top, 0, bottom)
}

/** Carries out a camera command of the taxi view model (app.map.MapEvent). */
fun GoogleMap.handleEvent(context: Context, event: Any?) {
    val padding = (48 * context.resources.displayMetrics.density).toInt()
    when (event) {
        is AnimateCameraToBounds -> animateCamera(CameraUpdateFactory.newLatLngBounds(event.latLngBounds, padding))
        is AnimateCameraToLocation -> animateCamera(CameraUpdateFactory.newLatLng(LatLng(event.location.latitude, event.location.longitude)))
        is MoveCameraToLocation -> moveCamera(CameraUpdateFactory.newLatLng(LatLng(event.location.latitude, event.location.longitude)))
    }
}
