/*
 * Coroutine body that reports false to a boolean callback each time it runs; the callback is fixed
 * at construction and copied into every fresh instance made by create.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import app.map.BooleanSink;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DismissCallbackInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Typed as Function1 but only ever assigned a BooleanSink, which create casts back.
     */
    public final Function1 callback;

    public DismissCallbackInvoker(BooleanSink booleanSink, Continuation continuation) {
        super(2, continuation);
        this.callback = booleanSink;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments of invoke feed create, which ignores the first; the new instance runs
        // straight through and invoke returns Unit whatever invokeSuspend gives.
        DismissCallbackInvoker dismissCallbackInvoker = (DismissCallbackInvoker) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dismissCallbackInvoker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DismissCallbackInvoker((BooleanSink) this.callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        Boolean bool = Boolean.FALSE;
        this.callback.invoke(bool);
        return Unit.INSTANCE;
    }
}
