/*
 * Carries a date range and an optional latest extension date as JSON-mapped strings.
 */
package tormevan.app.ui.screens.rentalcalendar

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalendarDialogArgs(
    val startDate: String,
    val endDate: String,
    val rentalMaxExtensionDate: String? = null,
)
