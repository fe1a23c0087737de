package strings;

/** String building helpers that the compiler folded out of message and toString code. */
public final class AppendHelper {
    private AppendHelper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Appends the value and the suffix to the builder and returns the whole text. */
    public static String appendWithSuffix(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
