/*
 * Moves the map overlay held in a value state to the current center of the map. The map is reached
 * through the screen state, which is treated as a Ride. When the state holds no overlay, nothing
 * happens.
 */
package app.maps.ui;

import app.coroutines.LaunchScope;
import app.overlay.MapOverlay;
import app.state.ValueState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SearchResultUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must be a Ride at run time. The body casts it, and any other HomeState would throw
     * ClassCastException.
     */
    public final HomeState $screenState;
    public final ValueState $resultState;

    public SearchResultUpdater(HomeState homeState, ValueState valueState, Continuation continuation) {
        super(2, continuation);
        this.$screenState = homeState;
        this.$resultState = valueState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchResultUpdater(this.$screenState, this.$resultState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchResultUpdater searchResultUpdater = (SearchResultUpdater) create((LaunchScope) obj, (Continuation) obj2);
        searchResultUpdater.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The overlay is read when the body runs, so it uses whatever the state holds at that
        // moment and not at construction.
        MapOverlay mapOverlay = (MapOverlay) this.$resultState.getValue();
        if (mapOverlay != null) {
            // The center is read from the map controller on each run, so the overlay follows the
            // map's position at that time.
            mapOverlay.setCenter(((Ride) this.$screenState).driver.mapController.getCenter());
        }
        return Unit.INSTANCE;
    }
}
