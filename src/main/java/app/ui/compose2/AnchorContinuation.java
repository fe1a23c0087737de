/*
 * Keeps the state of a suspended ScrollOffsets.applyAnchors call, with fields that hold its locals
 * across suspension. Resuming stores the result, sets the top bit of label and calls applyAnchors
 * again with this object.
 */
package app.ui.compose2;

import java.util.Map;

public final class AnchorContinuation extends bg.c_2 {
    public ScrollOffsets L$0;
    public Map L$1;
    public float F$0;
    public Object result;
    public int label;
    public final /* synthetic */ ScrollOffsets this$0;

    public AnchorContinuation(ScrollOffsets scrollOffsets, Zf.f_2 continuation) {
        super(continuation);
        this.this$0 = scrollOffsets;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyAnchors(null, null, this);
    }
}
