package ui.dropdown;

import G1.G_2;

/**
 * Formats a phone number field for one region: what may be typed, how it shows, and the
 * international form that is sent.
 */
public abstract class PhoneNumberFormatter {
    /** The characters a phone number may be typed with: the digits. */
    public static final InputRules inputRules = new InputRules();

    public abstract String getCountryCode();

    public abstract String getPlaceholder();

    public abstract String getPrefix();

    public abstract G_2 getVisualTransformation();

    /** The number in international form: the prefix, then the digits without leading zeros. */
    public abstract String toInternationalFormat(String rawPhoneNumber);

    /** What is kept of typed input: the accepted characters, at most 15. */
    public abstract String filterInput(String rawPhoneNumber);

    /** The rule of what a phone number may be typed with. */
    public static final class InputRules {
        InputRules() {
        }

        public boolean accepts(char c) {
            return c >= '0' && c <= '9';
        }
    }
}
