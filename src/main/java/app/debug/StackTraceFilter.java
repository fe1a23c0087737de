package app.debug;

/**
 * Allows filtering the stacktrace.
 */
public interface StackTraceFilter {

	/**
	 * @param stackTrace The stacktrace to filter.
	 * @return The filtered stacktrace.
	 */
	StackTraceElement[] filter(final StackTraceElement[] stackTrace);

}
