/*
 * Resume hook for a suspended findAutocompletePredictions on a PlacesClientSource. It stores the
 * resumed value, marks the label, and calls the method again, returning a suspended marker as is
 * or wrapping a finished result in a ResultWrapper.
 */
package places;

import result.ResultWrapper;
import coroutines.Continuation;
import coroutines.CoroutineSingletons;
import coroutines.internal.ContinuationImpl;

public final class FindPredictionsContinuation extends ContinuationImpl {

    public PlacesClientSource source;
    public int limit;
    public Object result;
    public int label;
    public final PlacesClientSource this$0;

    public FindPredictionsContinuation(PlacesClientSource placesClientSource, Continuation continuation) {
        super(continuation);
        this.this$0 = placesClientSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null for the first two arguments, 0 for the int argument, and this object as the
        // continuation.
        Object findAutocompletePredictions = this.this$0.findAutocompletePredictions(null, null, 0, this);
        return findAutocompletePredictions == CoroutineSingletons.COROUTINE_SUSPENDED ? findAutocompletePredictions : new ResultWrapper(findAutocompletePredictions);
    }
}
