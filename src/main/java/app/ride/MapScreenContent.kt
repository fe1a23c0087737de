/*
 * Holds every argument of one map screen render so the call can be replayed with a Composer.
 * invoke forwards the stored callbacks, sheet state, map state and lists unchanged to
 * MapContentDrawer.renderMapContent.
 */
package app.ride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ride.ui.MapContentDrawer

class MapScreenContent(
    private val onBack: () -> Unit,
    private val viewModel: androidx.compose.material3.SheetState,
    private val mapState: MapUiState,
    private val markers: List<*>,
    private val isExpanded: Boolean,
    private val zones: List<*>,
    private val onMapLoaded: (Any?, Any?) -> Unit,
    private val onZoomChanged: () -> Unit,
    private val showPayment: Boolean?,
    private val onSelect: (Any?) -> Unit,
    private val showFilter: Boolean?,
    private val onFilterChange: (Any?) -> Unit,
    private val flags: Int,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming Int is ignored, and both change masks come from the stored fields instead.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // The lowest bit is set on the first mask before updateChangedFlags normalizes it. The
        // second mask is normalized as stored, without that bit.
        val flags = updateChangedFlags(flags or 1)
        val changedFlags = updateChangedFlags(changedFlags)
        MapContentDrawer.renderMapContent(
            onBack = onBack,
            viewModel = viewModel,
            mapState = mapState,
            markers = markers,
            isExpanded = isExpanded,
            zones = zones,
            onMapLoaded = onMapLoaded,
            onZoomChanged = onZoomChanged,
            showPayment = showPayment,
            onSelect = onSelect,
            showFilter = showFilter,
            onFilterChange = onFilterChange,
            composer = p1,
            changed = flags,
            changed1 = changedFlags
        )
    }
}
