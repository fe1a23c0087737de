/*
 * Runs in a launch scope and sets up map input. It adds a click listener, then a type dispatcher,
 * then a second click listener to the map controller, in that order. It then launches a child
 * coroutine in the same scope that runs ActionCallbackLambda with the captured action callback.
 * The body returns as soon as that coroutine is launched and does not wait for it.
 */
package app.maps.ui;

import app.coroutines.CoroutineBuilders;
import app.coroutines.LaunchScope;
import app.dispatch.DispatchLambda2;
import app.dispatch2.TypeDispatcher;
import app.map2.MapClickListener;
import app.mapview.MapController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchCollectLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The scope the lambda was invoked with. It is stored by create so the body can launch into
     * it, and it is null on the instance the constructor builds.
     */
    public Object scope;
    public final MapController $navHost;
    /**
     * Declared as Function1 but only ever set from a DispatchLambda2, so the cast in create
     * succeeds.
     */
    public final Function1 $onAction;

    public SearchCollectLauncher(MapController mapController, DispatchLambda2 dispatchLambda2, Continuation continuation) {
        super(2, continuation);
        this.$navHost = mapController;
        this.$onAction = dispatchLambda2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SearchCollectLauncher searchCollectLauncher = new SearchCollectLauncher(this.$navHost, (DispatchLambda2) this.$onAction, continuation);
        searchCollectLauncher.scope = obj;
        return searchCollectLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchCollectLauncher searchCollectLauncher = (SearchCollectLauncher) create((LaunchScope) obj, (Continuation) obj2);
        searchCollectLauncher.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LaunchScope launchScope = (LaunchScope) this.scope;
        MapClickListener mapClickListener = new MapClickListener();
        MapController mapController = this.$navHost;
        // Each run adds new listener and dispatcher objects, so running this twice on the same
        // controller registers them twice.
        mapController.addClickListener(mapClickListener);
        mapController.addDispatcher(new TypeDispatcher(26));
        mapController.addClickListener(new MapClickListener());
        // The child coroutine belongs to the given scope, so cancelling that scope also cancels
        // it.
        CoroutineBuilders.launch(launchScope, null, 0, new ActionCallbackLambda(this.$onAction, null), 3);
        return Unit.INSTANCE;
    }
}
