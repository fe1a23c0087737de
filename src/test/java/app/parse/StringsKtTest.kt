/*
 * Checks NumberParser and StringsKt against fixed inputs, mostly at their edges: range bounds, a
 * lone sign, empty input, an empty search string, zero and negative counts, and null comparison.
 */
package app.parse

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's own number parsing and string rules. */
class StringsKtTest {
    @Test
    fun numbersParseWithinTheirRangeOrGiveNull() {
        // Int.MIN_VALUE parses even though its magnitude is one past Int.MAX_VALUE, while
        // 2147483648 overflows and gives null.
        assertEquals(Int.MIN_VALUE, NumberParser.parseInt("-2147483648"))
        assertEquals(42, NumberParser.parseInt("+42"))
        assertNull(NumberParser.parseInt("2147483648"))
        // A sign with no digits is not a number.
        assertNull(NumberParser.parseInt("+"))
        assertNull(NumberParser.parseInt("12a"))
        assertNull(NumberParser.parseInt(""))
        assertEquals(Long.MAX_VALUE, NumberParser.parseLong("9223372036854775807"))
        assertNull(NumberParser.parseLong("9223372036854775808"))
        val error = assertThrows(NumberFormatException::class.java) { NumberParser.throwNumberFormat("x1") }
        assertEquals("Invalid number format: 'x1'", error.message)
    }

    @Test
    fun replaceRepeatAndBlank() {
        assertEquals("a-b-c", StringsKt.replace("a b c", " ", "-"))
        // An empty search string matches before, between and after the characters: "ab" has three
        // such places, giving XaXbX.
        assertEquals("XaXbX", StringsKt.replace("ab", "", "X"))
        val text = "unchanged"
        // With no match the very same string instance comes back.
        assertSame(text, StringsKt.replace(text, "zz", "y"))
        assertEquals("ababab", StringsKt.repeat(3, "ab"))
        assertEquals("", StringsKt.repeat(0, "ab"))
        // A negative count throws instead of giving an empty string.
        assertThrows(IllegalArgumentException::class.java) { StringsKt.repeat(-1, "a") }
        assertTrue(StringsKt.isBlank(" \t\n"))
        assertFalse(StringsKt.isBlank(" x "))
        assertTrue(StringsKt.startsWith("Ride", "ri", true))
        assertFalse(StringsKt.startsWith("Ride", "ri", false))
        // Two nulls count as equal; null against any string does not.
        assertTrue(StringsKt.equalsNullIgnoreCase(null, null))
        assertFalse(StringsKt.equalsNullIgnoreCase(null, "a"))
    }
}
