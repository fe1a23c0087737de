package app.maps.ui

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.Ref

// Removes the map object held in ref when the effect leaves the composition.
class MarkerDisposable(val index: Int, val ref: Ref.ObjectRef<*>) : DisposableEffectResult {
    override fun dispose() {
        when (index) {
            // Index 0 holds the route line; every other index is cast to Marker, and a null element
            // skips removal.
            0 -> (ref.element as com.google.android.gms.maps.model.Polyline?)?.remove()
            else -> (ref.element as Marker?)?.remove()
        }
    }
}
