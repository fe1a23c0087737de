/*
 * Opens the start-ride flow for a shared vehicle after reading the current rider settings. In
 * scan-to-ride mode it routes to code scanning unless the vehicle is the repository's last one.
 * Otherwise it navigates to start ride in SHARING mode with the vehicle details, start location,
 * rider ids and seat count.
 */
package app.ride

import app.startride.StartRideRoutes
import app.ui.composables.MappingFlow
import app.ui2.PaymentMethodScreens
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.codescan.ScanCodeArgs
import tormevan.app.ui.screens.startride.StartRideArgs
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.vehicle.Vehicle

class StartSharedRideCoroutine(
    private val controller: RideController,
    private val startLocation: String,
    private val riderIds: List<Int>?,
    private val seatCount: Int?,
) {

    suspend fun run(vehicle: Vehicle) {
        // Only the first settings value is taken, and it is cast to RiderSettings, so any other
        // value throws.
        val config = MappingFlow(controller.settingsStore.state(), 27).first() as RiderSettings
        // In the scan-to-ride flow a vehicle other than the last scanned one has to be scanned first
        if (config.isScanToRideFlow && controller.vehicleRepository.lastVehicleId != vehicle.id) {
            // The scan screen opens with manual entry hidden.
            controller.navigator.navigate(
                PaymentMethodScreens.buildScanCodeRoute(ScanCodeArgs(showManualEntry = false)),
            )
        } else {
            controller.navigator.navigate(
                StartRideRoutes.route(
                    StartRideArgs(
                        "SHARING",
                        vehicle.id,
                        vehicle.typeId,
                        vehicle.name,
                        startLocation,
                        riderIds,
                        seatCount,
                    ),
                ),
            )
        }
        // A 100 ms pause follows either navigation before run returns.
        delay(100L)
    }
}
