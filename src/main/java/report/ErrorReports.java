package report;

import errors.ErrorEvent;
import errors.ErrorLogger;

import java.util.Collections;
import java.util.Map;

/** Reports to an {@link ErrorLogger} with the failure and the extra fields optional. */
public final class ErrorReports {
    private ErrorReports() {
    }

    public static void report(ErrorLogger logger, ErrorEvent event, Throwable error, Map<String, String> extras) {
        logger.report(event, error, extras == null ? Collections.emptyMap() : extras);
    }

    /** The same, where bit 2 of [mask] leaves out the failure and bit 4 the extra fields. */
    public static void report(ErrorLogger logger, ErrorEvent event, Throwable error, Map<String, String> extras, int mask) {
        report(logger, event, (mask & 2) != 0 ? null : error, (mask & 4) != 0 ? null : extras);
    }
}
