/*
 * Sets the view model's duration state flow to 2 when run; it takes no input other than its
 * continuation. Because a StateFlow skips a value equal to its current one, repeated runs emit
 * only once.
 */
package app.rent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SetModeEffect extends SuspendLambda implements Function1<Object, Object> {
    public final RentMapViewModel owner;

    public SetModeEffect(RentMapViewModel owner, Continuation continuation) {
        super(1, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SetModeEffect(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        SetModeEffect effect = (SetModeEffect) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.owner.duration;
        Integer numValueOf = new Integer(2);
        // getClass works as a null check, so a null duration field throws here before setValue.
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(numValueOf);
        return Unit.INSTANCE;
    }
}
