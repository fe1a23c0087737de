package app.maps.ui;

import app.camera.compose.ResultUtils;
import app.map.DefaultStateFactory;
import coroutines.threadlocal.TaxiTabEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * On a taxi tab click it reports "TAXI_TAB_CLICKED" and then runs the tab-click callback. Nothing
 * happens if the tab was already selected.
 */
public final class TaxiTabClickHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;
    public final CoroutineScope scope;
    public final Function0 callback;
    public final boolean alreadySelected;

    public TaxiTabClickHandler(boolean z, HomeViewModel homeViewModel, TaxiTabEvent taxiTabEvent, Continuation continuation) {
        super(2, continuation);
        DefaultStateFactory tabClickCallback = DefaultStateFactory.TAB_CLICK_CALLBACK;
        this.alreadySelected = z;
        this.viewModel = homeViewModel;
        // The TaxiTabEvent sits in a CoroutineScope-typed field and is cast back when used, so it
        // must always be a TaxiTabEvent.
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
        HomeViewModel homeViewModel = this.viewModel;
        TaxiTabEvent taxiTabEvent = (TaxiTabEvent) this.scope;
        return new TaxiTabClickHandler(this.alreadySelected, homeViewModel, taxiTabEvent, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // Re-clicking the selected tab neither reselects nor runs the callback.
        if (!this.alreadySelected) {
            this.viewModel.onPlaceSelected("TAXI_TAB_CLICKED", (TaxiTabEvent) this.scope);
            // The callback always runs after onPlaceSelected.
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
