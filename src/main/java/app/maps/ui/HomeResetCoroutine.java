/*
 * Coroutine body that, run in a scope, launches a separate SlideAnimationResetter job in that
 * scope and returns at once without waiting for it. The receiver given to invoke is that scope;
 * create saves it in the new instance before it runs.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class HomeResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver of the current run, set only by create; it must be a CoroutineScope or the cast in
     * invokeSuspend throws ClassCastException.
     */
    public Object scope;
    public final TaxiMapViewModel viewModel;

    public HomeResetCoroutine(TaxiMapViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeResetCoroutine homeResetCoroutine = (HomeResetCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        homeResetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HomeResetCoroutine homeResetCoroutine = new HomeResetCoroutine(this.viewModel, continuation);
        homeResetCoroutine.scope = obj;
        return homeResetCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Launched with the default start and no extra context, so the reset job inherits the
        // scope's context.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SlideAnimationResetter(this.viewModel, null));
        return Unit.INSTANCE;
    }
}
