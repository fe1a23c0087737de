/*
 * Resumes ImageLoader.handle after a suspension, first keeping the resumed value in result.
 */
package app.image;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ImageLoader loader;

    public HandleContinuation(ImageLoader imageLoader, Continuation continuation) {
        this.loader = imageLoader;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters handle with a null argument. A suspension marker is returned as it is, and any
        // other value is wrapped in a new Uf.i_2 before it is returned.
        obj = this.loader.handle(null, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new Uf.i_2(obj);
    }
}
