/*
 * Converts a platform location into map coordinates, and narrows a flow of taxi zone answers to
 * each answer's zone list.
 */
package app.extensions

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tormevan.rider.data.taxi.TaxiOperationalZone
import tormevan.rider.data.taxi.TaxiZonesResponse

/**
 * Only latitude and longitude carry over; the location's accuracy, altitude and time are dropped.
 */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

/** The zones of each answer. */
fun Flow<TaxiZonesResponse>.successData(): Flow<List<TaxiOperationalZone>?> = map { it.zones }
