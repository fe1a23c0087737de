/*
 * Start and end dates are kept as strings, and equality compares both.
 */
package app.booking

data class DateSelected(
    val startDate: String,
    val endDate: String
)
