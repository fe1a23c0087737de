/*
 * Keeps the state of a suspended call of a on D0.B0_2. Resuming stores the result in L$2, sets the
 * top bit of label and calls a again with this object.
 */
package app.ui.compose2;

import java.util.Map;

public final class StateUpdateContinuation extends bg.c_2 {
    public D0.B0_2 L$0;
    public Map L$1;
    public Object L$2;
    public int label;
    public final /* synthetic */ D0.B0_2 this$0;

    public StateUpdateContinuation(D0.B0_2 owner, Zf.f_2 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$2 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, this);
    }
}
