/*
 * Formats an amount held in minor units as a currency string for the default locale. format gets
 * the fraction-digit count from minorUnitDigits and divides the long amount by that power of ten.
 * It then gives the locale's currency formatter the target currency, its symbol and that minimum
 * digit count. minorUnitDigits checks fractionDigitOverrides first and otherwise uses the
 * currency's JDK default.
 */
package app.currency;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class CurrencyFormatter {

   // Currencies shown with a fixed number of fraction digits instead of the JDK default.
   public static final Map fractionDigitOverrides = Collections.singletonMap(
         SetsKt.setOf(new String[]{"UGX", "AFN", "ALL", "AMD", "COP", "IDR", "ISK", "PKR", "LBP", "MMK", "LAK", "RSD"}),
         2
   );

   public static String format(long amount, String currencyCode) {
      Locale locale = Locale.getDefault();
      // The code is upper-cased with Locale.ROOT, so input such as "usd" resolves;
      // Currency.getInstance throws IllegalArgumentException for a code it does not know.
      Currency currency = Currency.getInstance(currencyCode.toUpperCase(Locale.ROOT));
      int fractionDigits = minorUnitDigits(currency);
      // Example: 12345 in USD, whose default is 2 digits, becomes 123.45; a listed override such
      // as ISK is also divided by 100 here.
      double normalizedAmount = amount / Math.pow(10.0, fractionDigits);
      NumberFormat formatter = NumberFormat.getCurrencyInstance(locale);
      // If the locale's formatter is not a DecimalFormat, the cast fails, the error is swallowed
      // and the locale's own currency settings are used.
      try {
         DecimalFormatSymbols symbols = ((DecimalFormat) formatter).getDecimalFormatSymbols();
         symbols.setCurrency(currency);
         symbols.setCurrencySymbol(currency.getSymbol(locale));
         ((DecimalFormat) formatter).setMinimumFractionDigits(fractionDigits);
         ((DecimalFormat) formatter).setDecimalFormatSymbols(symbols);
      } catch (Throwable ignored) {
      }
      return formatter.format(normalizedAmount);
   }

   /**
    * Collects the value of each override entry whose code set contains the currency and returns
    * the first one; a currency in no set falls back to getDefaultFractionDigits.
    */
   public static int minorUnitDigits(Currency currency) {
      LinkedHashMap matches = new LinkedHashMap();
      for (Map.Entry entry : (Set<Map.Entry>) fractionDigitOverrides.entrySet()) {
         Set currencies = (Set) entry.getKey();
         if (currencies.contains(currency.getCurrencyCode().toUpperCase(Locale.ROOT))) {
            matches.put(entry.getKey(), entry.getValue());
         }
      }
      ArrayList digits = new ArrayList(matches.size());
      for (Map.Entry entry : (Set<Map.Entry>) matches.entrySet()) {
         digits.add(((Number) entry.getValue()).intValue());
      }
      Integer firstDigits = (Integer) CollectionsKt.firstOrNull(digits);
      return firstDigits != null ? firstDigits.intValue() : currency.getDefaultFractionDigits();
   }
}
