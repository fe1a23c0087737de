/*
 * Holds one click action so it can be passed around as a no-argument function.
 */
package payment2;

import app.functional.NullaryFunction;
import app.rent.ClickActionLambda;

public final class CallbackHolder {
    public final NullaryFunction callback;

    public CallbackHolder(ClickActionLambda callback) {
        super();
        this.callback = callback;
    }
}
