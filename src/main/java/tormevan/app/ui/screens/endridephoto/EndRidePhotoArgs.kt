/*
 * Screen arguments for the end-ride photo step, all four fields required and non-null.
 */
package tormevan.app.ui.screens.endridephoto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndRidePhotoArgs(
    val controlFlow: String,
    val vehicleId: Int,
    val endRidePhotoTexts: List<List<String>>,
    val damageReportingEnabled: Boolean
)
