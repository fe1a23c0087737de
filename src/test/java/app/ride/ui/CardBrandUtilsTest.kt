/*
 * Checks CardBrandUtils.parseCardBrand: exact brand names map to their IconType, while any other
 * spelling, a lowercase name or null maps to IconType.Unknown.
 */
package app.ride.ui

import app.payment.model.IconType
import org.junit.Assert.assertEquals
import org.junit.Test

class CardBrandUtilsTest {
    @Test
    fun aBrandNameGivesItsIcon() {
        assertEquals(IconType.AmericanExpress, CardBrandUtils.parseCardBrand("American Express"))
        assertEquals(IconType.DinersClub, CardBrandUtils.parseCardBrand("Diners Club"))
        assertEquals(IconType.MasterCard, CardBrandUtils.parseCardBrand("MasterCard"))
    }

    @Test
    fun anOtherSpellingOrNoBrandIsUnknown() {
        // The match is case-sensitive: "Mastercard" differs from "MasterCard" and is Unknown.
        assertEquals(IconType.Unknown, CardBrandUtils.parseCardBrand("Mastercard"))
        assertEquals(IconType.Unknown, CardBrandUtils.parseCardBrand("visa"))
        assertEquals(IconType.Unknown, CardBrandUtils.parseCardBrand(null))
    }
}
