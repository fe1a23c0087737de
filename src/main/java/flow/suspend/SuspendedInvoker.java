package flow.suspend;

import Bg.e_2;

public final class SuspendedInvoker extends bg.c_2 {

    public int resumeState;

    public Object result;

    public final e_2 source;

    public e_2 parent;

    public SuspendedInvoker(e_2 source, kotlin.coroutines.Continuation uCont) {
        super(uCont);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result and the flag must be set before source.f runs, since it receives this object.
        this.result = result;
        // Set the sign bit of the state before calling back into the source.
        this.resumeState |= Integer.MIN_VALUE;
        return this.source.f(this);
    }
}
