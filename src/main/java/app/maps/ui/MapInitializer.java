/*
 * Coroutine body that prepares a map controller: each run configures it with a new TypeDispatcher,
 * then attaches a new MapClickListener. The controller is fixed at construction and copied by
 * create; the receiver given to invoke is ignored.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import app.dispatch2.TypeDispatcher;
import app.map2.MapClickListener;
import maps.listener.MapController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MapInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapController map;

    public MapInitializer(MapController mapController, Continuation continuation) {
        super(2, continuation);
        this.map = mapController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MapInitializer mapInitializer = (MapInitializer) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mapInitializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapInitializer(this.map, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        // A fresh dispatcher is built on every run rather than shared between runs.
        TypeDispatcher mapListenerConfig = new TypeDispatcher(26);
        MapController mapController = this.map;
        // Configuration happens before the click listener is added, so the listener is only
        // attached to an already configured controller.
        mapController.configure(mapListenerConfig);
        mapController.addClickListener(new MapClickListener());
        return Unit.INSTANCE;
    }
}
