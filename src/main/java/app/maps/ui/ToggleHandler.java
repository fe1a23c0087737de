/*
 * Suspend function with no receiver that sets the search controller's hasError state to true each
 * time it runs. invoke takes only the continuation, builds a fresh copy with create and runs it
 * immediately.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleHandler extends SuspendLambda implements Function1<Object, Object> {
    public final TaxiSearchController searchController;

    public ToggleHandler(TaxiSearchController taxiSearchController, Continuation continuation) {
        super(1, continuation);
        this.searchController = taxiSearchController;
    }

    @Override
    public final Object invoke(Object obj) {
        ToggleHandler toggleHandler = (ToggleHandler) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        toggleHandler.invokeSuspend(unit);
        // Returns Unit regardless of the body's result.
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ToggleHandler(this.searchController, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        MutableStateFlow hasError = this.searchController.hasError;
        Boolean bool = Boolean.TRUE;
        // Only ever writes true; nothing here sets the flag back to false.
        hasError.setValue(bool);
        return Unit.INSTANCE;
    }
}
