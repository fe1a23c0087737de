/*
 * Unit tests of AddressUtils. combineLines must return a new Address and leave the one it is given
 * as it was. findComponent picks a component of a place by a numeric kind. COUNTRY_CODES holds a
 * fixed set of countries.
 */
package address

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The address form's rules: joining the address lines and finding a part of a looked-up place. */
class AddressUtilsTest {
    /**
     * Only line1 and line2 vary between tests. All other fields are fixed, so equality depends on
     * the lines alone.
     */
    private fun address(line1: String?, line2: String?) = Address("Rider", "Riga", "LV", line1, "LV-1050", line2, null)

    @Test
    fun theSecondLineIsAppendedToTheFirst() {
        val original = address("12 Main St", "Apt 4")
        val combined = AddressUtils.combineLines(original)

        // line1 becomes "12 Main St, Apt 4" and line2 keeps "Apt 4".
        assertEquals("12 Main St, Apt 4", combined.line1)
        assertEquals("Apt 4", combined.line2)
        // The input's line1 is unchanged, so combineLines builds a copy instead of changing its
        // argument.
        assertEquals("12 Main St", original.line1)
    }

    @Test
    fun aMissingLineLeavesTheOther() {
        assertEquals("12 Main St", AddressUtils.combineLines(address("12 Main St", null)).line1)
        // With no first line, the second line alone becomes line1.
        assertEquals("Apt 4", AddressUtils.combineLines(address(null, "Apt 4")).line1)
        // With no second line, the result equals the input field for field.
        assertEquals(address("12 Main St", null), AddressUtils.combineLines(address("12 Main St", null)))
    }

    @Test
    fun findsThePartOfTheKindAsked() {
        val street = AddressComponent("Main St", "Main Street", listOf("route"))
        val town = AddressComponent("Riga", "Riga", listOf("locality", "political"))
        val place = AddressComponents(listOf(street, town))

        // Kind 6 finds the town, kind 11 finds the street, and kind 9 matches neither. A null
        // component list gives null, not an exception.
        assertSame(town, AddressUtils.findComponent(place, 6))
        assertSame(street, AddressUtils.findComponent(place, 11))
        assertNull(AddressUtils.findComponent(place, 9))
        assertNull(AddressUtils.findComponent(AddressComponents(null), 6))
    }

    @Test
    fun countriesWithTheirOwnAddressFormat() {
        // The set has 13 codes, with DE in it and LV not.
        assertEquals(13, AddressUtils.COUNTRY_CODES.size)
        assertEquals(true, AddressUtils.COUNTRY_CODES.contains("DE"))
        assertEquals(false, AddressUtils.COUNTRY_CODES.contains("LV"))
    }
}
