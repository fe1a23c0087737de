/*
 * Callback pair: one method signals a plain update, the other passes an integer count.
 */
package app.listener;

public interface UpdateListener {
    void update();

    void updateCount(int i);
}
