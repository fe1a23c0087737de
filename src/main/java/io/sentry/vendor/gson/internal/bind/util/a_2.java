package io.sentry.vendor.gson.internal.bind.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

/** ISO 8601 helpers of the vendored Gson under their short names: a = UTC, b = zero-padded number, c = parse. */
public final class a_2 {
    public static final TimeZone a = TimeZone.getTimeZone("UTC");

    private a_2() {
    }

    /** Appends {@code value} to {@code buffer}, padded with zeros on the left to {@code length} digits. */
    public static void b(StringBuilder buffer, int value, int length) {
        String digits = Integer.toString(value);
        for (int i = length - digits.length(); i > 0; i--) {
            buffer.append('0');
        }
        buffer.append(digits);
    }

    /** Parses an ISO 8601 date from {@code position} on. */
    public static Date c(String date, ParsePosition position) throws ParseException {
        return ISO8601Utils.parse(date, position);
    }
}
