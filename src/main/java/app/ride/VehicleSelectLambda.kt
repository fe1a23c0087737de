package app.ride

import android.os.SystemClock
import app.maps.ui.LookingForTaxi
import app.maps.ui.SearchSessionStore
import app.maps.ui.SearchTime
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.Continuation

/**
 * Kind 1: the search for a driver from its start time and ride id: the seconds since the ride was
 * requested (the server's count plus the time since it came) and the ride's stops and route as
 * the store keeps them. Null when no search runs.
 */
@Suppress("UNCHECKED_CAST")
class VehicleSelectLambda(
    private val store: SearchSessionStore,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(time: Any?, rideId: Any?): Any? {
        val start = time as SearchTime? ?: return null
        val id = rideId as Int? ?: return null
        val seconds = start.secondsPassed + ((SystemClock.elapsedRealtime() - start.elapsedMillisSinceBoot) / 1000).toInt()
        return LookingForTaxi(
            seconds,
            id,
            (store.results as List<LatLng>?).orEmpty(),
            (store.suggestions as List<LatLng>?).orEmpty(),
        )
    }
}
