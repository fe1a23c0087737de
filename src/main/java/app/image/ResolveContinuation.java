/*
 * Resumes a suspended ImageLoader.resolve call, with fields that hold a saved loader and key
 * between suspension points.
 */
package app.image;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public ImageLoader savedLoader;
    public String savedKey;
    public Object result;
    public int label;
    public final ImageLoader loader;

    public ResolveContinuation(ImageLoader imageLoader, Continuation continuation) {
        this.loader = imageLoader;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The static resolve is re-entered with a null key. Unless it reports suspension, its
        // result is wrapped in a new Uf.i_2, whereas LoadContinuation passes results through
        // unwrapped.
        obj = ImageLoader.resolve(this.loader, null, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new Uf.i_2(obj);
    }
}
