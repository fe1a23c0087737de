package flow.suspend;

import Bg.e_2;

import coroutines.internal.i_2;

import tg.N_2;

import coroutines.threadlocal.s_2;

public final class ContinuationHolder {
    public int label;
    public final Object extra;
    public final e_2 owner;
    public final Object key;
    public final ig.e_2 firstBlock;
    public final ig.e_2 secondBlock;
    public final Object suspendLambda;
    public final ig.e_2 thirdBlock;
    public Object result;

    public ContinuationHolder(e_2 owner, Object key, ig.e_2 scope, ig.e_2 disposable, Object extra, i_2 suspendLambda, ig.e_2 thirdBlock) {
        this.owner = owner;
        this.key = key;
        this.firstBlock = scope;
        this.secondBlock = disposable;
        this.extra = extra;
        this.suspendLambda = suspendLambda;
        this.thirdBlock = thirdBlock;
        // Starts at -1, and dispose passes label through unchanged.
        this.label = -1;
    }

    /**
     * The type of result picks the cleanup. An s_2 gets g with label and owner.a, and an N_2 is
     * disposed. Anything else, null included, is left alone.
     */
    public final void dispose() {
        Object current = this.result;
        if (current instanceof s_2) {
            ((s_2) current).g(this.label, this.owner.a);
            return;
        }
        N_2 handle = current instanceof N_2 ? (N_2) current : null;
        if (handle != null) {
            handle.dispose();
        }
    }
}
