/*
 * Resume hook for a suspended fetchPlace on a PlacesClientSource. It records the resumed value,
 * sets the label's top bit, and calls fetchPlace again with a null first argument and itself as
 * the continuation.
 */
package places;

import result.ResultWrapper;
import coroutines.Continuation;
import coroutines.CoroutineSingletons;
import coroutines.internal.ContinuationImpl;

public final class FetchPlaceContinuation extends ContinuationImpl {

    public PlacesClientSource source;
    public Object result;
    public int label;
    public final PlacesClientSource this$0;

    public FetchPlaceContinuation(PlacesClientSource placesClientSource, Continuation continuation) {
        super(continuation);
        this.this$0 = placesClientSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchPlace = this.this$0.fetchPlace(null, this);
        // Returns the suspended marker unchanged and wraps any other value in a ResultWrapper.
        return fetchPlace == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchPlace : new ResultWrapper(fetchPlace);
    }
}
