package text;

/**
 * String building helpers that the compiler folded out of message and toString code: a value
 * between a prefix and a suffix, or a value and a suffix appended to a builder.
 */
public final class AppendHelper {
    private AppendHelper() {
    }

    /** prefix + value + suffix, e.g. concat(3, "Iterations (", ").") gives "Iterations (3).". */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The same as {@link #concat}: the value stands between prefix and suffix. */
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends the value and the suffix to the builder and returns the whole text. */
    public static String appendValueWithSuffix(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** The same as {@link #appendValueWithSuffix}. */
    public static String appendValue(StringBuilder builder, int value, String suffix) {
        return appendValueWithSuffix(builder, value, suffix);
    }
}
