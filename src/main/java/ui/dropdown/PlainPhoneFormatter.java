/*
 * Phone formatter with no country prefix: the placeholder is "+" followed by twelve '#' marks. The
 * international form is "+" joined with the filtered input after rg.j_2.b0 with '0', and the
 * country code is only stored and returned.
 */
package ui.dropdown;

public final class PlainPhoneFormatter extends PhoneNumberFormatter {
    public final String countryCode;
    public final G1.E_2 transformation;

    public PlainPhoneFormatter(String countryCode) {
        this.countryCode = countryCode;
        this.transformation = new G1.E_2(3);
    }

    @Override
    public final String getCountryCode() {
        return this.countryCode;
    }

    @Override
    public final String getPlaceholder() {
        return "+############";
    }

    @Override
    public final String getPrefix() {
        return "";
    }

    @Override
    public final G1.G_2 getVisualTransformation() {
        return this.transformation;
    }

    @Override
    public final String toInternationalFormat(String rawPhoneNumber) {
        String digits = rg.j_2.b0(filterInput(rawPhoneNumber), '0');
        return w.q_2.d("+", digits);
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
        // Only characters accepted by the shared input rules count toward the limit, so input with
        // 20 accepted characters keeps its first 15.
        return filtered.substring(0, Math.min(filtered.length(), 15));
    }
}
