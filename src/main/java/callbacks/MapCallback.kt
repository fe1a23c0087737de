package callbacks

import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the home map while its view exists: set when the map is ready, cleared when the view is
 * destroyed. Code that draws on the map waits for it through [flow].
 */
class MapCallback {
    private val state = MutableStateFlow<GoogleMap?>(null)

    /** The map, or null while there is none. */
    val flow: StateFlow<GoogleMap?> = state

    var value: GoogleMap?
        get() = state.value
        set(map) {
            state.value = map
        }

    fun set(map: GoogleMap?) {
        value = map
    }

    /** The map stays: it goes only with its view ([set] null), not when the home's map state is cleared. */
    fun clear() {
    }
}
