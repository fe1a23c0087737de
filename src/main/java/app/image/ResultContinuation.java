/*
 * Resumes ImageLoader.fetch after a suspension, storing the resumed value in result first.
 */
package app.image;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ImageLoader loader;

    public ResultContinuation(ImageLoader imageLoader, Continuation continuation) {
        super(continuation);
        this.loader = imageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // fetch receives null, two zeros and this continuation. A suspension marker passes
        // through, and any other value comes back wrapped in a new Uf.i_2.
        obj = this.loader.fetch(null, 0, 0, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new Uf.i_2(obj);
    }
}
