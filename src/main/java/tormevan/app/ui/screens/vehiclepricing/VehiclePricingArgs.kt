/*
 * Moshi-serialized holder in which only vehicleModelId lacks a default, so it alone must always be
 * supplied.
 */
package tormevan.app.ui.screens.vehiclepricing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehiclePricingArgs(
    val vehicleId: Int? = null,
    val vehicleModelId: Int,
    val pickupLocation: Int? = null,
    val returnLocation: Int? = null,
    val pickupDate: String? = null,
    val returnDate: String? = null,
    val v2Route: Boolean = false,
    val selectedPackageId: Int = -1,
)
