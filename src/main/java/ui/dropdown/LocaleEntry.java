package ui.dropdown;

/**
 * How a region writes phone numbers: the dialling prefix (such as "+49"), the region code and the
 * national pattern, where each '#' stands for one digit (null when the region has none).
 */
public final class LocaleEntry {
    public final String prefix;
    public final String countryCode;
    public final String pattern;

    public LocaleEntry(String prefix, String countryCode, String pattern) {
        this.prefix = prefix;
        this.countryCode = countryCode;
        this.pattern = pattern;
    }
}
