/*
 * Three sync states: missing, outdated, or OK, in that order.
 */
package app.device;

public enum SyncStatus {
    MISSING,
    OUTDATED,
    OK
}
