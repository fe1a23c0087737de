/*
 * Keeps the state of a suspended c0 call on S1_2. Resuming stores the result in L$0, sets the top
 * bit of label and calls c0 again with this object and two zero arguments.
 */
package app.ui.compose2;

import D0.S1_2;

public final class DragSuspendStep extends bg.c_2 {
    public long I$0;
    public int label;
    public final /* synthetic */ S1_2 this$0;
    public Object L$0;

    public DragSuspendStep(S1_2 connection, Zf.f_2 continuation) {
        super(continuation);
        this.this$0 = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.c0(0L, 0L, this);
    }
}
