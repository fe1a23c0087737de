/*
 * Holds the vehicle, coordinates and flags for the cynoria screen as a Moshi-serializable value,
 * with reservationMinutes and paused defaulting to null.
 */
package tormevan.app.ui.screens.cynoria

import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Coordinates

@JsonClass(generateAdapter = true)
data class CynoRiaArgs(
    val vehicleId: Int,
    val vehicleName: String?,
    val reservationMinutes: Int? = null,
    val damageReporting: Boolean,
    val coordinates: Coordinates,
    val paused: Boolean? = null
)
