/*
 * Draws the map filter sheet inside a titled card, passing through the filter values, callbacks,
 * scope, drawer state and context it was built with.
 */
package app.ride

import android.content.Context
import androidx.compose.runtime.Composable
import app.lifecycle.ui.buttonLabel
import kotlinx.coroutines.CoroutineScope

internal class MapFilterTitleLambda(
    val locationTracker: StringProvider,
    val onDismiss: () -> Unit,
    val vehicleModels: List<*>,
    val selectedPassenger: Boolean?,
    val selectedPayment: Boolean?,
    val availability: List<*>,
    val isSharing: Boolean,
    val onShowFilters: () -> Unit,
    val scope: CoroutineScope,
    val drawerState: DrawerState,
    val onFilterChange: (Any?, Any?) -> Unit,
    val context: Context,
    val onSelectStation: (Any?) -> Unit,
    val onSelectVehicle: (Any?) -> Unit,
) : Function1<Any, Unit> {
    @Composable
    override operator fun invoke(view: Any) {
        // The title is looked up once per invocation and passed to the sheet as a ready string
        // rather than a key.
        val title = buttonLabel(
            locationTracker = locationTracker,
            action = "map.filter.title",
        )
        // The card's close action and the sheet's dismiss action are the same onDismiss, so
        // closing either way runs identical code.
        TitledCard(
            onClose = onDismiss,
            subtitle = null,
        ) {
            // Each constructor field is handed on unchanged; the sheet gets locationTracker as
            // well as the resolved title, so it can look up further labels.
            MapFilterSheet(
                vehicleModels = vehicleModels,
                selectedPassenger = selectedPassenger,
                selectedPayment = selectedPayment,
                availability = availability,
                isSharing = isSharing,
                onShowFilters = onShowFilters,
                title = title,
                locationTracker = locationTracker,
                scope = scope,
                drawerState = drawerState,
                onDismiss = onDismiss,
                onFilterChange = onFilterChange,
                context = context,
                onSelectStation = onSelectStation,
                onSelectVehicle = onSelectVehicle,
            )
        }
    }
}
