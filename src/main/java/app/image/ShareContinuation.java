/*
 * Resumes the static ImageLoader.share call, with fields for a saved loader and key.
 */
package app.image;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareContinuation extends ContinuationImpl {
    public ImageLoader savedLoader;
    public String savedKey;
    public Object result;
    public int label;
    public final ImageLoader loader;

    public ShareContinuation(ImageLoader imageLoader, Continuation continuation) {
        super(continuation);
        this.loader = imageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the top bit of label before re-entering share with null and zero arguments. A
        // suspension marker is returned unchanged, and any other result is wrapped in a new
        // Uf.i_2.
        obj = ImageLoader.share(this.loader, null, 0, 0, this);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new Uf.i_2(obj);
    }
}
