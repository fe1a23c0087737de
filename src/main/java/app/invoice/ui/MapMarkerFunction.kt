/*
 * Serves as several callbacks from one Function1, chosen by the kind fixed at construction and
 * shared through the companion instances. Kinds 0 and 1 forward a transition scope to the overlay
 * helpers, kind 2 ignores a LatLng, and higher kinds take a Marker.
 */
package app.invoice.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import app.ride.ui.OverlayComposables
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MapMarkerFunction(
  private val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? =
      when (kind) {
        0 -> OverlayComposables.rememberOverlayState(p1 as AnimatedContentTransitionScope<*>)
        1 -> OverlayComposables.rememberOverlayScope(p1 as AnimatedContentTransitionScope<*>)
        2 -> {
          (p1 as LatLng)
          Unit
        }

        3 -> {
          (p1 as Marker)
          // Returning true consumes the marker click, and an argument that is not a Marker throws
          // ClassCastException.
          true
        }

        4 -> {
          (p1 as Marker)
          true
        }

        else -> {
          (p1 as Marker)
          true
        }
      }

  companion object {
    val centerInstance =
        MapMarkerFunction(kind = 0)
    val startInstance =
        MapMarkerFunction(kind = 1)
    val endInstance =
        MapMarkerFunction(kind = 2)
    val pinInstance =
        MapMarkerFunction(kind = 3)
    val endPinInstance =
        MapMarkerFunction(kind = 4)
    val pathInstance =
        MapMarkerFunction(kind = 5)
  }
}
