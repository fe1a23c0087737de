/*
 * Passes each boolean check result on to a Kotlin callback, and latches a shared state to true
 * when a check passes.
 */
package payment2;

import callbacks.BooleanCallback;
import kotlin.jvm.functions.Function1;
import runtime.MutableState;

public final class BooleanCallbackAdapter implements BooleanCallback {

    public final Function1 callback;
    public final MutableState stateHolder;

    public BooleanCallbackAdapter(Function1 callback, MutableState stateHolder) {
        super();
        this.callback = callback;
        this.stateHolder = stateHolder;
    }

    @Override
    public final void onResult(boolean passedCheck) {
        // Only a passing check writes the state, so a later false never resets it, while the
        // callback still receives every result.
        if (passedCheck) {
            this.stateHolder.setValue(true);
        }
        this.callback.invoke(passedCheck);
    }
}
