/*
 * Forwards each event from mapStateManager to onMapEvent while the calling coroutine runs.
 */
package app.map2

import kotlinx.coroutines.CoroutineScope
import tormevan.app.features.map.MapFragment

context(CoroutineScope)
suspend fun MapFragment.collectMapEvents() {
    mapStateManager.events.collect {
        onMapEvent(it)
    }
}
