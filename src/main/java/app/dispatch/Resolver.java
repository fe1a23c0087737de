/*
 * Single-method contract for turning a key event into a command code.
 */
package app.dispatch;

import android.view.KeyEvent;

public interface Resolver {
    int mapKeyCode(KeyEvent keyEvent);
}
