/*
 * Formats phone input for one country from a LocaleEntry, copying its prefix and country code and
 * deriving the placeholder from its pattern. The international form joins that prefix with the
 * filtered input.
 */
package ui.dropdown;

public final class CountryPhoneFormatter extends PhoneNumberFormatter {
    public final LocaleEntry countryConfig;
    public final String prefix;
    public final String placeholder;
    public final String countryCode;
    public final Ud.g0_2 transformation;

    public CountryPhoneFormatter(LocaleEntry countryConfig) {
        this.countryConfig = countryConfig;
        this.prefix = countryConfig.prefix;
        // A null pattern leaves the placeholder empty.
        String pattern = countryConfig.pattern;
        // '#' marks in the pattern are shown as sample digits
        this.placeholder = pattern != null ? pattern.replace('#', '5') : "";
        this.countryCode = countryConfig.countryCode;
        this.transformation = new Ud.g0_2(1, this);
    }

    @Override
    public final String getCountryCode() {
        return this.countryCode;
    }

    @Override
    public final String getPlaceholder() {
        return this.placeholder;
    }

    @Override
    public final String getPrefix() {
        return this.prefix;
    }

    @Override
    public final G1.G_2 getVisualTransformation() {
        return this.transformation;
    }

    @Override
    public final String toInternationalFormat(String rawPhoneNumber) {
        // Filtering runs first, so the string passed to rg.j_2.b0 has at most 15 accepted
        // characters, and the prefix goes before the result.
        String phone = rg.j_2.b0(filterInput(rawPhoneNumber), '0');
        return A0.A_2.F(new StringBuilder(), this.prefix, phone);
    }

    @Override
    public final String filterInput(String rawPhoneNumber) {
        StringBuilder builder = new StringBuilder();
        int length = rawPhoneNumber.length();
        for (int i = 0; i < length; i++) {
            char charAt = rawPhoneNumber.charAt(i);
            if (PhoneNumberFormatter.inputRules.accepts(charAt)) {
                builder.append(charAt);
            }
        }
        String filtered = builder.toString();
        // Keeps only the first 15 accepted characters: twenty accepted characters leave fifteen,
        // shorter input is kept whole, and empty input gives an empty string.
        return filtered.substring(0, Math.min(filtered.length(), 15));
    }
}
