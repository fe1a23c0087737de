/*
 * Carries ride and payment values for Moshi JSON conversion; rideId and controlFlow are required,
 * and the rest are nullable or have defaults.
 */
package tormevan.app.ui.screens.welnotia

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelnoTiaArgs(
    val totalPaid: String?,
    val paymentInfo: String?,
    val rideId: Int,
    val controlFlow: String,
    val vehicleId: Int? = null,
    val damageReportingEnabled: Boolean = false
)
