/*
 * Suspend lambda that hands the result callback a new TaxiMapCallbacks built from the captured map
 * view model. It does this once per run and does nothing else.
 */
package app.maps.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShowResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onResult;
    public final TaxiMapViewModel $resultRecord;

    public ShowResultLambda(Function1 function1, TaxiMapViewModel taxiMapViewModel, Continuation continuation) {
        super(2, continuation);
        this.$onResult = function1;
        this.$resultRecord = taxiMapViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowResultLambda(this.$onResult, this.$resultRecord, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument goes to create without a cast, and create ignores it, so any value is
        // accepted.
        ShowResultLambda showResultLambda = (ShowResultLambda) create(obj, (Continuation) obj2);
        showResultLambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A new TaxiMapCallbacks is built on every run, so the callback never receives the same
        // object twice.
        this.$onResult.invoke(new TaxiMapCallbacks(this.$resultRecord, 0));
        return Unit.INSTANCE;
    }
}
