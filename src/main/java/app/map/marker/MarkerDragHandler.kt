/*
 * Turns an overlay drag callback into updates of a clickable feature's shared drag state. Each
 * call reads the overlay's current position and writes dragging, position and phase, with kind
 * choosing the phase: 0 records DRAG, 1 records END, and any other value records START.
 */
package app.map.marker

import maps.overlay.MapOverlay

class MarkerDragHandler(
    private val marker: ClickableFeature,
    private val kind: Int,
) : (MapOverlay) -> Unit {
    override fun invoke(overlay: MapOverlay) {
        val pos = overlay.position()
        when (kind) {
            0 -> {
                // drag
                marker.dragState.dragging.value = true
                marker.dragState.position.value = pos
                marker.dragState.phase.value = MarkerDragPhase.DRAG
            }
            1 -> {
                // drag end
                marker.dragState.dragging.value = true
                marker.dragState.position.value = pos
                // Dragging is set true and then false in the same call, so after an end event it
                // reads false while position keeps the final spot.
                marker.dragState.dragging.value = false
                marker.dragState.phase.value = MarkerDragPhase.END
            }
            else -> {
                // drag start
                marker.dragState.dragging.value = true
                marker.dragState.position.value = pos
                marker.dragState.phase.value = MarkerDragPhase.START
            }
        }
    }
}
