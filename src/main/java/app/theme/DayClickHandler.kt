package app.theme

import app.calendar.ui.CalendarMonth

/** What happens when the rider taps a day of the calendar: the day's number and its month. */
fun interface DayClickHandler {
    fun onDaySelected(day: String, month: CalendarMonth)
}
