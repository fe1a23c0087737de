/*
 * Coroutine body run on a taxi tab click: unless the tab was already selected, it tells the view
 * model an address was selected with the tag TAXI_TAB_CLICKED and the tab's scope, then runs a
 * callback. The flag, view model and scope come from construction and create copies them; the
 * receiver from invoke is ignored.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import app.map.DefaultStateFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TaxiTabClickHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaxiMapViewModel viewModel;
    public final CoroutineScope scope;
    public final Function0 callback;
    public final boolean alreadySelected;

    public TaxiTabClickHandler(boolean z, TaxiMapViewModel homeViewModel, CoroutineScope taxiTabEvent, Continuation continuation) {
        super(2, continuation);
        // The callback is fixed to DefaultStateFactory.NO_OP here, not taken as a parameter, so
        // every instance, copies included, holds it.
        DefaultStateFactory tabClickCallback = DefaultStateFactory.NO_OP;
        this.alreadySelected = z;
        this.viewModel = homeViewModel;
        // The tab's scope: the nearby-places search of onAddressSelected runs in it.
        this.scope = taxiTabEvent;
        this.callback = tabClickCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaxiTabClickHandler taxiTabClickHandler = (TaxiTabClickHandler) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        taxiTabClickHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TaxiMapViewModel homeViewModel = this.viewModel;
        CoroutineScope taxiTabEvent = this.scope;
        return new TaxiTabClickHandler(this.alreadySelected, homeViewModel, taxiTabEvent, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // A click on the already selected tab does nothing and returns Unit.
        if (!this.alreadySelected) {
            this.viewModel.onAddressSelected("TAXI_TAB_CLICKED", this.scope);
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
