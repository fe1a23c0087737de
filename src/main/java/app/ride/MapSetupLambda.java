/*
 * Suspend lambda that, when run, registers three listeners on one j7.f_2 controller: a
 * MapClickListener through l, a MapCameraListener through m, and a MapAction through n. All three
 * are built from the fields captured at construction. The scope stored here is the one both
 * listeners later pass their jobs to. invoke makes a fresh copy through create, which ignores its
 * first argument, and runs that copy at once.
 */
package app.ride;

import app.map.VerificationState;
import app.ride.lambda.MapAction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MapSetupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final j7.f_2 flow;

    public final CoroutineScope scope;

    public final RideViewModel handler;

    public final RideViewModel2 viewModel;

    public final Function1 onEvent;

    public final VerificationState state;

    public final L0.W_2 stateSink;

    public final Function1 onCleared;

    /**
     * The scope arrives typed as yg.e_2 but is stored as a CoroutineScope, so create casts it back
     * when copying.
     */
    public MapSetupLambda(j7.f_2 controller, yg.e_2 scope, RideViewModel handler, RideViewModel2 viewModel, Function1 onEvent, VerificationState state, L0.W_2 stateSink, Function1 onCleared, Continuation continuation) {
        super(2, continuation);
        this.flow = controller;
        this.scope = scope;
        this.handler = handler;
        this.viewModel = viewModel;
        this.onEvent = onEvent;
        this.state = state;
        this.stateSink = stateSink;
        this.onCleared = onCleared;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MapSetupLambda lambda = new MapSetupLambda(flow, (yg.e_2) scope, handler, viewModel, onEvent, state, stateSink, onCleared, continuation);
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((MapSetupLambda) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before anything is registered, so a failure leaves the
        // controller untouched.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = this.scope;
        RideViewModel handler = this.handler;
        RideViewModel2 viewModel = this.viewModel;
        MapClickListener clickListener = new MapClickListener(scope, handler, viewModel);
        j7.f_2 controller = this.flow;
        controller.l(clickListener);
        CoroutineScope scope2 = this.scope;
        RideViewModel2 viewModel2 = this.viewModel;
        // controller and controller2 both read the same flow field, so all three registrations
        // target one object.
        j7.f_2 controller2 = this.flow;
        Function1 onEvent = this.onEvent;
        RideViewModel handler2 = this.handler;
        VerificationState state = this.state;
        L0.W_2 stateSink = this.stateSink;
        Function1 onCleared = this.onCleared;
        MapCameraListener listener = new MapCameraListener(scope2, viewModel2, controller2, onEvent, handler2, state, stateSink, onCleared);
        controller2.m(listener);
        Function1 onEvent2 = this.onEvent;
        // onEvent goes both to this MapAction and to the camera listener, where it fills the
        // onError slot.
        controller.n(new MapAction(7, viewModel, onEvent2));
        // Returns Unit without suspending.
        return Unit.INSTANCE;
    }
}
