/*
 * Wraps a Coordinates value as a context-taking function that returns coordinates.toLatLng() on
 * every call.
 */
package app.ride

import android.content.Context
import tormevan.core.data.map.Coordinates

class CoordinatesToLatLng(
    private val kind: Int,
    private val coordinates: Coordinates
) : (Context) -> Any? {
    override fun invoke(context: Context): Any? {
        return coordinates.toLatLng()
    }
}
