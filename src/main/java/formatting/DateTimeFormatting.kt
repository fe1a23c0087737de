package formatting

import app.functional.StringProvider
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A date and time as the rental sheets show it: "14 Dec 10:15", or on a 12-hour clock
 * "14 Dec 10:15 AM", the time written as in the country [countryCode12Hour] (the app settings'
 * format_time_country_code_12_hour). [localizer] is the texts of the sheet (the app's language).
 */
fun formatDateTime(dateTime: LocalDateTime, localizer: StringProvider, is24Hour: Boolean, countryCode12Hour: String): String {
    val locale = if (is24Hour) Locale.getDefault() else Locale("en", countryCode12Hour.uppercase(Locale.ROOT))
    val date = dateTime.format(DateTimeFormatter.ofPattern("d MMM", locale))
    val time = dateTime.format(DateTimeFormatter.ofPattern(if (is24Hour) "HH:mm" else "h:mm a", locale))
    return "$date $time"
}
