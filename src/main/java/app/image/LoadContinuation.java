/*
 * Carries a suspended ImageLoader.load call. The saved loader, key, value and permit fields hold
 * its state between suspension and resumption.
 */
package app.image;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import sync.Permit;

public final class LoadContinuation extends ContinuationImpl {
    public ImageLoader savedLoader;
    public String savedKey;
    public Object savedValue;
    public Permit savedPermit;
    public Object result;
    public int label;
    public final ImageLoader loader;

    public LoadContinuation(ImageLoader imageLoader, Continuation continuation) {
        this.loader = imageLoader;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the top bit of label and re-enters load through the static helper with null
        // arguments. The result comes back unwrapped.
        return ImageLoader.load(this.loader, null, null, this);
    }
}
