package app.rent

/**
 * The pick-up (start) and return (end) time of a rental, ISO_LOCAL_DATE_TIME strings as the server
 * takes them; an empty start means no range was set yet.
 */
data class RentalDates(
    val startDate: String,
    val endDate: String,
)
