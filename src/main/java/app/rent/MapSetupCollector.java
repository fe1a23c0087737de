/*
 * Connects a map controller to the view model. It sets the camera change, map click and surface
 * listeners, then launches two child coroutines in the given scope, a MapInitializer and a
 * PaddingSetupCollector. create stores the scope, and both launches are fire-and-forget, so the
 * body returns right away while the children keep running until the scope is cancelled.
 */
package app.rent;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import app.actions.ViewModelAction;
import app.map2.MapClickListener;
import app.maps.MapController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class MapSetupCollector extends SuspendLambda implements Function2 {
    /**
     * Scope handed to create; the children are launched in it and are cancelled along with it.
     */
    public Object scope;
    public final MapController map;
    public final RentMapViewModel owner;
    public final Context context;
    public final MutableState padding;

    public MapSetupCollector(MutableState mutableState, RentMapViewModel rentMapViewModel, Continuation continuation, Context context, MapController mapController) {
        super(2, continuation);
        this.map = mapController;
        this.owner = rentMapViewModel;
        this.context = context;
        this.padding = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.context;
        MapSetupCollector collector = new MapSetupCollector(this.padding, this.owner, continuation, context, this.map);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MapSetupCollector collector = (MapSetupCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RentMapViewModel viewModel = this.owner;
        MapController mapController = this.map;
        // Listeners are attached before the coroutines are launched, so map events that arrive
        // while the children start are already routed to the view model.
        mapController.setOnCameraChangeListener(new FlowActionSource(viewModel, mapController, mapController, 0));
        mapController.setOnMapClickListener(new MapClickListener());
        mapController.setOnSurfaceListener(new ViewModelAction(8, viewModel));
        // Both children start with the default context and start mode; the padding collector
        // receives the shared padding state.
        BuildersKt.launch$default(coroutineScope, null, 0, new MapInitializer(viewModel, mapController, this.context, null), 3);
        BuildersKt.launch$default(coroutineScope, null, 0, new PaddingSetupCollector(this.padding, viewModel, null, this.context, mapController), 3);
        return Unit.INSTANCE;
    }
}
