package tormevan.app.ui.screens.reportdamage

import com.squareup.moshi.JsonClass

/**
 * Arguments for the report damage screen.
 *
 * @property vehicleId Unique identifier of the vehicle to report damage for
 */
@JsonClass(generateAdapter = true)
data class ReportDamageArgs(
    val vehicleId: Int,
)
