@file:JvmName("MapObjects")

package app.ride.ui

import com.google.android.gms.maps.model.Marker
import maputils.OverlayCleaner

/** Takes the marker off the map for good: its tag is dropped and it is removed. */
fun Marker.resetMapState() = OverlayCleaner.resetMapState(this)
