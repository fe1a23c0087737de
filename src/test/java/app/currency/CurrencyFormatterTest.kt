/*
 * Checks that CurrencyFormatter turns an amount in minor units and a currency code into a
 * symbol-prefixed string, that it reports each currency's count of fraction digits, and that an
 * unknown code throws.
 */
package app.currency

import java.util.Currency
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** Amounts in minor units as the payment screens show them. */
class CurrencyFormatterTest {
    /**
     * JUnit builds a new instance for each test, so this holds the locale from before setUp;
     * tearDown puts it back so that other tests keep their locale.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(locale)

    @Test
    fun minorUnitsAreShownInTheCurrencysMajorUnits() {
        // EUR has two fraction digits, so 12345 becomes 123.45; the lowercase code is accepted as
        // well.
        assertEquals("€123.45", CurrencyFormatter.format(12345, "eur"))
        assertEquals("$0.05", CurrencyFormatter.format(5, "USD"))
        // JPY has no fraction digits, so 500 stays 500.
        assertEquals("¥500", CurrencyFormatter.format(500, "JPY"))
    }

    @Test
    fun someCurrenciesKeepTwoFractionDigits() {
        assertEquals(2, CurrencyFormatter.minorUnitDigits(Currency.getInstance("ISK")))
        assertEquals(0, CurrencyFormatter.minorUnitDigits(Currency.getInstance("JPY")))
        assertEquals(3, CurrencyFormatter.minorUnitDigits(Currency.getInstance("KWD")))
        // ISK reports two digits, so 1000 becomes 10.00; any no-break space is removed before
        // comparing.
        assertEquals("ISK10.00", CurrencyFormatter.format(1000, "ISK").replace("\u00a0", ""))
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownCurrencyIsRefused() {
        CurrencyFormatter.format(100, "XYZ1")
    }
}
