/*
 * Cancel contract returned by createHandle: a CancelableHandle or the shared EmptyCancelable.
 */
package lazylist;

public interface Cancelable {
    void cancel();
}
