package app.ui2;

/** Fills each %s of a template with the next argument (see {@link FormatStrings#lenientFormat}). */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(String template, Object... args) {
        return FormatStrings.lenientFormat(template, args);
    }
}
