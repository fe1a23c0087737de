/*
 * Resumes CaptureRequestHolder.readMap. invokeSuspend stores the value it was resumed with, flags
 * label and calls readMap again with this continuation, so readMap can continue from its recorded
 * step.
 */
package app.savedstate;

import core.CallScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.LinkedHashMap;

public final class SuspendContinuation extends ContinuationImpl {
    public CallScope scope;
    public CaptureRequestHolder owner;
    public LinkedHashMap session;
    public String key;
    public Object result2;
    public int label;
    /**
     * The holder passed to readMap on every resumption.
     */
    public final CaptureRequestHolder owner2;

    public SuspendContinuation(CaptureRequestHolder owner2, Continuation continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result2 = result;
        // The sign bit marks this continuation as resumed.
        label |= Integer.MIN_VALUE;
        return CaptureRequestHolder.readMap(owner2, null, this);
    }
}
