package app.ops;

/**
 * One pending operation on the user's data that must be run again when the current user is
 * rebuilt (see OperationsProvider).
 */
public interface OperationItem {
    /** The kind of operation, e.g. "set-property". */
    String getName();
}
