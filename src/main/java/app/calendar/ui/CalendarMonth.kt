package app.calendar.ui

import java.time.DayOfWeek

/**
 * Calendar month data — pure Kotlin, no Compose dependency.
 *
 * Represents a single month in the calendar picker. [cells] holds an empty string for each
 * weekday before the 1st, followed by the day numbers; [lazyCells] groups them into rows of 7.
 */
data class CalendarMonth(
    val name: String,
    val year: Int,
    val numDays: Int,
    val monthNumber: Int,
    val startDayOfWeek: DayOfWeek
) {
    /**
     * With ordinal counted from Monday at 0, a month starting on Wednesday begins with two empty
     * cells.
     */
    val cells = buildList {
        // Filler cells for the weekdays before the 1st.
        repeat(startDayOfWeek.ordinal) { add("") }
        // Populate cells with actual day numbers (1, 2, 3, ...)
        for (i in 1..numDays) {
            add(i.toString())
        }
    }
    /**
     * The last row may hold fewer than 7 cells; for example 2 fillers plus 31 days gives rows of
     * 7, 7, 7, 7 and 5.
     */
    val lazyCells = lazy { cells.chunked(7) }

}
