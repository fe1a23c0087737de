package tormevan.app.ui.screens.taxicalendar

import com.squareup.moshi.JsonClass

/**
 * Argumenty ekranu kalendarza taxi. `showAsap` mówi, czy pokazać opcję ASAP; domyślnie `true`.
 */
@JsonClass(generateAdapter = true)
data class TaxiCalendarArgs(
    val showAsap: Boolean = true,
)
