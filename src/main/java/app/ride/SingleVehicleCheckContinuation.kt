/*
 * Closes the drawer and then runs the callback when no passenger or payment is chosen and few
 * availability entries exist.
 */
package app.ride

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

internal class SingleVehicleCheckContinuation(
    val selectedPassenger: Boolean?,
    val selectedPayment: Boolean?,
    val availability: List<*>,
    val warnings: DrawerState,
    val onAvailabilityLoaded: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Both selections must be null and availability must have 0 or 1 entries; otherwise
        // nothing happens.
        if (
            selectedPassenger == null &&
            selectedPayment == null &&
            availability.size < 2
        ) {
            // close suspends until the drawer has closed, so the callback runs only after that.
            warnings.close()
            onAvailabilityLoaded()
        }
    }
}
