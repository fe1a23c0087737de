/*
 * Coroutine body that, when run, calls its stored action with HomeRouteScreen.INSTANCE. create
 * ignores its first argument and builds a new wrapper around the same action. invoke runs that
 * copy through invokeSuspend and returns w_2.a.
 */
package app.ride.booking;

import Uf.w_2;

import app.ride.navigation.NavigateAction;

import app.camera.compose.I2_2;

import kotlin.jvm.functions.Function1;

public final class SuspendActionWrapper extends bg.i_2 implements ig.d_2 {
    public final Function1 action;

    public SuspendActionWrapper(NavigateAction action, Zf.f_2 continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        // The cast back to NavigateAction holds because the constructor accepts only a
        // NavigateAction for this field.
        return new SuspendActionWrapper((NavigateAction) this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SuspendActionWrapper suspendActionWrapper = (SuspendActionWrapper) create(obj, (Zf.f_2) continuation);
        w_2 unit = w_2.a;
        suspendActionWrapper.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        final HomeRouteScreen homeRouteScreen = HomeRouteScreen.INSTANCE;
        this.action.invoke(homeRouteScreen);
        return w_2.a;
    }
}
