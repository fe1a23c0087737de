/*
 * Keeps one ActionHandler as a one-argument function for later invocation.
 */
package payment2;

import kotlin.jvm.functions.Function1;
import app.pricing.ActionHandler;

public final class FunctionHolder {
    public final Function1 callback;

    public FunctionHolder(ActionHandler callback) {
        super();
        this.callback = callback;
    }
}
