/*
 * Coroutine body that writes false under slideHorizontallyKey in the homeRoute back stack entry's
 * SavedStateHandle, looking the entry up again through the navigator on each run.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SlideAnimationResetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaxiMapViewModel viewModel;

    public SlideAnimationResetter(TaxiMapViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SlideAnimationResetter slideAnimationResetter = (SlideAnimationResetter) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        slideAnimationResetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The receiver from invoke is dropped; only the view model carries over.
        return new SlideAnimationResetter(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // Writing through the SavedStateHandle lets anything observing that key on the entry see
        // the new value.
        this.viewModel.navigator.getBackStackEntry("homeRoute").set("slideHorizontallyKey", Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
