/*
 * Bundles, for an e_2 owner, a key, three Function3 blocks, an extra value and a suspend lambda,
 * along with a mutable label and result; dispose then cleans up whatever result holds.
 */
package flow.suspend;

import Bg.e_2;

import kotlin.jvm.functions.Function3;

import coroutines.internal.i_2;

import kotlinx.coroutines.DisposableHandle;

import kotlinx.coroutines.internal.Segment;

public final class ContinuationHolder {
    public int label;
    public final Object extra;
    public final e_2 owner;
    public final Object key;
    public final Function3 firstBlock;
    public final Function3 secondBlock;
    public final Object suspendLambda;
    public final Function3 thirdBlock;
    /**
     * Only dispose reads it, and this class never assigns it.
     */
    public Object result;

    /**
     * Parameter names do not match the fields: scope fills firstBlock and disposable fills
     * secondBlock.
     */
    public ContinuationHolder(e_2 owner, Object key, Function3 scope, Function3 disposable, Object extra, i_2 suspendLambda, Function3 thirdBlock) {
        this.owner = owner;
        this.key = key;
        this.firstBlock = scope;
        this.secondBlock = disposable;
        this.extra = extra;
        this.suspendLambda = suspendLambda;
        this.thirdBlock = thirdBlock;
        // The label starts at -1 and is the value dispose passes to a Segment result.
        this.label = -1;
    }

    /**
     * The type of result picks the cleanup. A Segment is cancelled at label in owner.a, a DisposableHandle is
     * disposed. Anything else, null included, is left alone.
     */
    public final void dispose() {
        Object current = this.result;
        if (current instanceof Segment) {
            ((Segment) current).onCancellation(this.label, null, this.owner.a);
            return;
        }
        DisposableHandle handle = current instanceof DisposableHandle ? (DisposableHandle) current : null;
        if (handle != null) {
            handle.dispose();
        }
    }
}
