/*
 * Continuation frame for owner's suspend method K. Its fields hold K's saved locals and label.
 * invokeSuspend stores the resumed result, sets the sign bit of label and calls K again with this
 * same frame.
 */
package app.lifecycle.ui;

import bg.ContinuationImpl;

import Zf.Continuation;

import Cg.d_2;

import app.camera.compose.Q_2;

import kotlin.jvm.functions.Function1;

public final class ActionContinuation extends ContinuationImpl {
    public Function1 callback;
    public int label;
    public d_2 job;
    public Q_2 state;
    public Object result;
    public final Q_2 owner;

    public ActionContinuation(Q_2 objectHolder, Continuation continuation) {
        super(continuation);
        this.owner = objectHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.K(null, this);
    }
}
