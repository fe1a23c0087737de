/*
 * Answers the map library's marker listener queries from the features held in a form state store.
 */
package app.map.marker

import maps.listener.MarkerEventListener
import maps.listener.MarkerMatchListener
import maps.overlay.MapEvent
import maps.overlay.MapOverlay

class MarkerListenerRegistry(
    private val store: FormStateSimple,
) : MarkerEventListener, MarkerMatchListener {
    
    override fun onMarkerEvent(event: MapEvent) {
        store.features.forEach { }
    }

    /**
     * True only when some stored ClickableFeature owns this exact overlay and its predicate
     * returns true for it; a null predicate counts as no match.
     */
    override fun hasMatchingListener(overlay: MapOverlay): Boolean =
        store.features.any { it is ClickableFeature && it.overlay == overlay && it.predicate?.invoke(overlay) == true }
}
