/*
 * Describes a failed API call by a reason string and a status code.
 */
package app.network;

public interface ApiError {
    String getReason();
    int getStatus();
}
