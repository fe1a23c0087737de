/*
 * Resumption record for LocalizationManager.syncLocalization. On resume it stores the result, sets
 * the sign bit of flags, and calls syncLocalization again with a null first argument and itself;
 * state and key are not touched here.
 */
package app.init;

import kotlin.coroutines.Continuation;

import coroutines.internal.ContinuationImpl;

public final class ConfigLoadContinuation extends ContinuationImpl {
    public int flags;
    public Object result;
    public AppService state;
    public String key;
    public final LocalizationManager loader;

    public ConfigLoadContinuation(LocalizationManager loader, Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.loader.syncLocalization(null, this);
    }
}
