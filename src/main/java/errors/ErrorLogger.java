package errors;

import java.util.Map;

/** Where the place search reports what went wrong: the event, the failure if any, and extra fields. */
public interface ErrorLogger {
    void report(ErrorEvent event, Throwable error, Map<String, String> extras);
}
