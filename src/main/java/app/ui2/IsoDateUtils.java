/*
 * Converts between Date and ISO 8601 text in the time zone a_2.a: currentDate and dateFromMillis
 * read a Calendar set to that zone, parseIsoDate delegates to a_2.c, and formatIsoDate writes each
 * field through a_2.b.
 */
package app.ui2;

import io.sentry.vendor.gson.internal.bind.util.a_2;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class IsoDateUtils {

    public static Date currentDate() {
        return Calendar.getInstance(a_2.a).getTime();
    }

    public static Date dateFromMillis(long millis) {
        Calendar calendar = Calendar.getInstance(a_2.a);
        calendar.setTimeInMillis(millis);
        return calendar.getTime();
    }

    public static Date parseIsoDate(String timestamp) {
        try {
            // Parsing starts at index 0; a ParseException is rethrown as an
            // IllegalArgumentException that carries the input in its message, so callers handle no
            // checked exception.
            return a_2.c(timestamp, new ParsePosition(0));
        } catch (ParseException ex) {
            throw new IllegalArgumentException("timestamp is not ISO format " + timestamp);
        }
    }

    public static String formatIsoDate(Date date) {
        TimeZone timeZone = a_2.a;
        Locale locale = Locale.US;

        GregorianCalendar cal = new GregorianCalendar(timeZone, locale);
        cal.setTime(date);

        // The initial capacity allows 19 characters for date and time, 4 for the milliseconds and
        // either 1 for 'Z' or 6 for a signed hours:minutes offset. It uses the raw offset, while
        // the suffix below uses the offset at this instant, so a daylight shift can make the
        // builder grow.
        int tzComponentLength = (timeZone.getRawOffset() == 0) ? 1 : 6;
        StringBuilder dateComponent = new StringBuilder(19 + 4 + tzComponentLength);
        a_2.b(dateComponent, cal.get(Calendar.YEAR), 4);
        dateComponent.append('-');
        // Calendar.MONTH counts from 0, so January is read as 0 and written as 1.
        a_2.b(dateComponent, cal.get(Calendar.MONTH) + 1, 2);
        dateComponent.append('-');
        a_2.b(dateComponent, cal.get(Calendar.DAY_OF_MONTH), 2);
        dateComponent.append('T');
        a_2.b(dateComponent, cal.get(Calendar.HOUR_OF_DAY), 2);
        dateComponent.append(':');
        a_2.b(dateComponent, cal.get(Calendar.MINUTE), 2);
        dateComponent.append(':');
        a_2.b(dateComponent, cal.get(Calendar.SECOND), 2);
        
        dateComponent.append('.');
        a_2.b(dateComponent, cal.get(Calendar.MILLISECOND), 3);

        int offsetMillis = timeZone.getOffset(cal.getTimeInMillis());
        if (offsetMillis != 0) {
            // Example: an offset of -19800000 ms gives -330 minutes, so minutes is 30, hours is 5
            // and the sign is '-'.
            int offsetMinutes = offsetMillis / 60000;
            int minutes = Math.abs(offsetMinutes % 60);
            int hours = Math.abs(offsetMinutes / 60);

            dateComponent.append(offsetMillis >= 0 ? '+' : '-');
            a_2.b(dateComponent, hours, 2);
            dateComponent.append(':');
            a_2.b(dateComponent, minutes, 2);
        } else {
            dateComponent.append('Z');
        }

        return dateComponent.toString();
    }
}
