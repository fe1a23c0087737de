/*
 * Read and write access to a stored time, in milliseconds, of the last location.
 */
package location2;

public interface LocationTimeStore {

    long getLastLocationTime();

    void setLastLocationTime(long timeMilliseconds);
}
