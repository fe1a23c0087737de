package text;

/** A StringBuilder that starts with the given parts. */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
