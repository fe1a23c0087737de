/*
 * Coroutine body that queues a setup action on a map controller: each run wraps the stored
 * callback and the controller itself in a new MapAction and passes it to enqueue. Both values are
 * fixed at construction and copied into each instance create makes.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import app.dispatch7.MapAction;
import app.map.callback.MapCallback;
import maps.listener.MapController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MapSetupLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapCallback callback;
    public final MapController map;

    public MapSetupLauncher(MapController mapController, MapCallback mapCallback, Continuation continuation) {
        super(2, continuation);
        this.map = mapController;
        this.callback = mapCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MapSetupLauncher mapSetupLauncher = (MapSetupLauncher) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mapSetupLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The receiver from invoke is dropped; a copy keeps the same controller and callback.
        return new MapSetupLauncher(this.map, this.callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        MapCallback mapCallback = this.callback;
        MapController mapController = this.map;
        // The controller goes in twice: it receives the action and is also carried inside it.
        mapController.enqueue(new MapAction(8, mapCallback, mapController));
        return Unit.INSTANCE;
    }
}
