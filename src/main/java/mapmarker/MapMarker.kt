package mapmarker

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** A marker that moves smoothly (the driver's car on the taxi home map). */
class MapMarker(val marker: Marker) {

    fun remove() = marker.remove()

    /** Moves the marker to [target] over [durationMillis]; returns once it is there. */
    suspend fun animateTo(target: LatLng, durationMillis: Long = 1000L) {
        val start = marker.position
        if (start == target) return
        suspendCancellableCoroutine { continuation ->
            val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis)
            animator.addUpdateListener {
                val f = it.animatedFraction.toDouble()
                marker.position = LatLng(
                    start.latitude + (target.latitude - start.latitude) * f,
                    start.longitude + (target.longitude - start.longitude) * f,
                )
                if (f >= 1.0 && continuation.isActive) continuation.resume(Unit)
            }
            continuation.invokeOnCancellation { animator.cancel() }
            animator.start()
        }
    }
}
