/*
 * Sets the view model's loading state flow to true each time it runs; it never writes false.
 */
package app.rent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleLoadingEffect extends SuspendLambda implements Function1<Object, Object> {
    public final RentMapViewModel owner;

    public ToggleLoadingEffect(RentMapViewModel owner, Continuation continuation) {
        super(1, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ToggleLoadingEffect(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ToggleLoadingEffect effect = (ToggleLoadingEffect) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Writing true while loading is already true causes no new emission, since a StateFlow
        // skips equal values.
        MutableStateFlow mutableStateFlow = owner.loading;
        Boolean boolValueOf = Boolean.TRUE;
        // getClass throws on a null loading field before setValue is reached.
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(boolValueOf);
        return Unit.INSTANCE;
    }
}
