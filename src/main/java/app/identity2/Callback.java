/*
 * A single action with no arguments and no result, started through run.
 */
package app.identity2;

public interface Callback {

    void run();
}
