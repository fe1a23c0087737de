/*
 * Checks ExpiryDateInput against today's date: the state it reports for MMYY digit strings, and
 * its two text filters. year is the current two-digit year and month is the current month from 1
 * to 12. Inputs are built relative to both, so the tests hold whenever they run. The state objects
 * and their integer arguments are compared as they stand.
 */
package ui.dropdown

import androidx.compose.ui.text.AnnotatedString
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ExpiryDateInputTest {
    private val input = ExpiryDateInput()
    private val year = Calendar.getInstance().get(Calendar.YEAR) % 100
    private val month = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * Adding 100 before the modulo keeps the result in 00 to 99: a year of 0 minus 1 gives "99",
     * and 99 plus 1 gives "00".
     */
    private fun yy(value: Int) = "%02d".format((value + 100) % 100)

    @Test
    fun acceptsAComingDateAndTheCurrentMonth() {
        // December of next year is a coming date.
        assertEquals(ValidState.INSTANCE, input.determineState("12" + yy(year + 1)))
        assertEquals(ValidState.INSTANCE, input.determineState("%02d".format(month) + yy(year)))
        // A one-digit month is read with a leading zero.
        assertEquals(ValidState.INSTANCE, input.determineState("3" + yy(year + 2)))
    }

    @Test
    fun blankAndShortInputAreNotYetErrors() {
        assertEquals(BlankState.INSTANCE, input.determineState("  "))
        val short = input.determineState("12")
        // Two digits, a month with no year, are reported as incomplete.
        assertEquals(IncompleteState(2132018166), short)
        // Whether it shows the error depends on the flag: true for false and false for true.
        assertTrue(short.shouldShowError(false))
        assertEquals(false, short.shouldShowError(true))
    }

    @Test
    fun rejectsPastAndFarYearsAndBadMonths() {
        // Both last year and fifty-one years ahead give the same invalid state.
        assertEquals(InvalidState(2132018176, null, true), input.determineState("01" + yy(year - 1)))
        assertEquals(InvalidState(2132018176, null, true), input.determineState("01" + yy(year + 51)))
        // This is skipped in January, when no earlier month of the current year exists.
        if (month > 1) {
            assertEquals(InvalidState(2132018175, null, true), input.determineState("%02d".format(month - 1) + yy(year)))
        }
        // Month 00 is incomplete, not invalid; "13" reads as month 01 and one digit too many.
        assertEquals(IncompleteState(2132018175), input.determineState("00" + yy(year + 1)))
        assertEquals(InvalidState(2132018166, null, false), input.determineState("13" + yy(year + 1)))
        // Six digits give the same invalid state as the "13" case.
        assertEquals(InvalidState(2132018166, null, false), input.determineState("123456"))
    }

    @Test
    fun keepsDigitsAndShowsTheSlash() {
        // filter keeps only the digits, dropping the slash and the letter.
        assertEquals("1227", input.filter("12/27a"))
        // The display transformation puts " / " between month and year. "042" splits after two
        // digits, while "527" splits after one, which matches the one-digit month rule above.
        assertEquals("12 / 27", input.transformation.filter(AnnotatedString("1227")).text.text)
        assertEquals("04 / 2", input.transformation.filter(AnnotatedString("042")).text.text)
        assertEquals("5 / 27", input.transformation.filter(AnnotatedString("527")).text.text)
    }
}
