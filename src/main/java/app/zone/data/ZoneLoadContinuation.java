/*
 * Keeps the suspended state of LayoutHelpers.sendBatch, with slots for a dao and a zone list; on
 * resume it stores the result, sets label's sign bit and reenters sendBatch with itself.
 */
package app.zone.data;

import app.ui2.LayoutHelpers;

import suspension.ContinuationImpl;

import coroutines.Continuation;

import java.util.List;

public final class ZoneLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ZoneDao dao;
    public List zones;

    public ZoneLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LayoutHelpers.sendBatch(null, null, this);
    }
}
