/*
 * Abstracts where the current time comes from, returning it as a long count of milliseconds.
 */
package clock;

public interface Clock {
    long getCurrentTimeMillis();
}
