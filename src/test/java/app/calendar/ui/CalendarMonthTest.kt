package app.calendar.ui

import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rental calendar's months: the day grid and the order of days that the range selection uses. */
class CalendarMonthTest {
    private val march = CalendarMonth("March", 2027, 31, 3, DayOfWeek.MONDAY)
    private val april = CalendarMonth("April", 2027, 30, 4, DayOfWeek.THURSDAY)

    @Test
    fun aMonthIsLaidOutInWeeksFromMonday() {
        // April 2027 starts on a Thursday: three empty cells, then the 30 days
        assertEquals(listOf("", "", "", "1", "2", "3", "4"), april.lazyCells.value.first())
        assertEquals(listOf("26", "27", "28", "29", "30"), april.lazyCells.value.last())
        assertEquals(5, april.lazyCells.value.size)
        assertEquals(5, march.lazyCells.value.size)
    }

    @Test
    fun daysCompareByYearThenMonthThenNumber() {
        assertTrue(compareDates("31" to march, "1" to april) < 0)
        assertTrue(compareDates("10" to april, "9" to april) > 0)
        assertEquals(0, compareDates("5" to april, "5" to april))
        val nextYear = CalendarMonth("January", 2028, 31, 1, DayOfWeek.SATURDAY)
        assertTrue(compareDates("1" to nextYear, "30" to april) > 0)
    }
}
