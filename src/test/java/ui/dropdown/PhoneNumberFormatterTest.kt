/*
 * Checks CountryPhoneFormatter and PlainPhoneFormatter through their visual transformation, their
 * input filter and their international form. Each test builds a formatter from a LocaleEntry or a
 * prefix string, runs raw digits through the show helper, and compares the displayed text and the
 * cursor mapping with expected values.
 */
package ui.dropdown

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneNumberFormatterTest {
    private fun G1.G_2.show(digits: String) = filter(AnnotatedString(digits))

    @Test
    fun aRegionFormatterShowsTheNumberInItsPattern() {
        // The pattern's # places take the digits in order, and the placeholder repeats the pattern
        // with a 5 in each place: "### #######" gives "555 5555555".
        val formatter = CountryPhoneFormatter(LocaleEntry("+49", "DE", "### #######"))
        val shown = formatter.visualTransformation.show("1701234567")

        assertEquals("170 1234567", shown.text.text)
        assertEquals("555 5555555", formatter.placeholder)
        assertEquals("DE", formatter.countryCode)
        // The cursor after the fourth digit stands after the space.
        assertEquals(5, shown.offsetMapping.originalToTransformed(4))
        // The mapping runs both ways at this point: transformed offset 5 leads back to original
        // offset 4.
        assertEquals(4, shown.offsetMapping.transformedToOriginal(5))
    }

    @Test
    fun digitsBeyondThePatternFollowAfterASpace() {
        val formatter = CountryPhoneFormatter(LocaleEntry("+1", "US", "(###) ###-####"))
        // Twelve digits fill the ten # places of "(###) ###-####", and the two left over, "99",
        // follow after a space; two digits stop the text at the last filled place, so the ")" is
        // not shown yet.
        assertEquals("(201) 555-0123 99", formatter.visualTransformation.show("201555012399").text.text)
        assertEquals("(20", formatter.visualTransformation.show("20").text.text)
    }

    @Test
    fun inputKeepsDigitsOnlyUpToFifteenAndTheInternationalFormDropsLeadingZeros() {
        val formatter = CountryPhoneFormatter(LocaleEntry("+44", "GB", null))
        assertEquals("0207123", formatter.filterInput("0207-123 abc"))
        // Of 19 digits only the first 15 are kept.
        assertEquals("123456789012345", formatter.filterInput("1234567890123456789"))
        // The leading 0 is dropped and "+44" goes before the remaining digits.
        assertEquals("+44207123", formatter.toInternationalFormat("0207 123"))
        // Without a pattern the digits show as typed.
        assertEquals("0207123", formatter.visualTransformation.show("0207123").text.text)
    }

    @Test
    fun theUnknownRegionFormatterShowsAPlusSign() {
        val formatter = PlainPhoneFormatter("")
        val shown = formatter.visualTransformation.show("4915")
        assertEquals("+4915", shown.text.text)
        assertEquals(3, shown.offsetMapping.originalToTransformed(2))
        assertEquals("+4915", formatter.toInternationalFormat("004915"))
        assertEquals("", formatter.prefix)
    }
}
