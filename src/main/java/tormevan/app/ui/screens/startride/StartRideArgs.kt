/*
 * Immutable JSON-mapped value of vehicle ids, a control-flow string, optional fields, add-on ids
 * defaulting to empty and an optional package id.
 */
package tormevan.app.ui.screens.startride

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartRideArgs(
    val controlFlow: String,
    val vehicleId: Int,
    val vehicleModelId: Int,
    val title: String?,
    val paymentMethodId: String?,
    val addonsIds: List<Int> = emptyList(),
    val pricingPackageId: Int? = null
)
