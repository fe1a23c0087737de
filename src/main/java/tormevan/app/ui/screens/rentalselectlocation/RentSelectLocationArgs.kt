/*
 * Carries a single Boolean, pickupLocation, mapped to one JSON key.
 */
package tormevan.app.ui.screens.rentalselectlocation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RentSelectLocationArgs(
    val pickupLocation: Boolean,
)
