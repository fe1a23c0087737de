/*
 * Calls the stored callback with true each time it runs. The coroutine scope argument is not used.
 * create passes the same callback to every new instance, so all runs report to one sink.
 */
package app.rent;

import app.map.BooleanSink;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotifyTrueEffect extends SuspendLambda implements Function2 {
    public final Function1 callback;

    public NotifyTrueEffect(BooleanSink booleanSink, Continuation continuation) {
        super(2, continuation);
        this.callback = booleanSink;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The field is typed Function1 but holds a BooleanSink, so it is cast back before being
        // passed to the constructor.
        return new NotifyTrueEffect((BooleanSink) callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyTrueEffect effect = (NotifyTrueEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Boolean value = Boolean.TRUE;
        callback.invoke(value);
        return Unit.INSTANCE;
    }
}
