/*
 * Sets the map's padding from three layout values when it runs. The left and right padding are
 * each 8 dp converted to pixels. The top padding is the top value plus the height value, and the
 * bottom padding is the bottom value. All three values are read at run time, so running it again
 * picks up any changes to the layout.
 */
package app.maps.ui;

import android.content.Context;
import app.coroutines.LaunchScope;
import app.mapview.MapController;
import app.ride.ui.AppUtils;
import app.state.LayoutSpec;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MapPaddingUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final MapController $mapView;
    public final LayoutSpec $topState;
    public final LayoutSpec $heightState;
    public final LayoutSpec $bottomState;

    /**
     * Takes three LayoutSpec values with separate roles: the first two are added together for the
     * top padding, and the last one is used for the bottom padding.
     */
    public MapPaddingUpdater(Context context, MapController mapController, LayoutSpec topState, LayoutSpec heightState, LayoutSpec bottomState, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$mapView = mapController;
        this.$topState = topState;
        this.$heightState = heightState;
        this.$bottomState = bottomState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapPaddingUpdater(this.$context, this.$mapView, this.$topState, this.$heightState, this.$bottomState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MapPaddingUpdater mapPaddingUpdater = (MapPaddingUpdater) create((LaunchScope) obj, (Continuation) obj2);
        mapPaddingUpdater.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Example: top 24 and height 56 give a top padding of 80.
        int value = this.$topState.value() + this.$heightState.value();
        // The (int) cast truncates. For example, 8 dp at a density of 2.75 is 22.0, which becomes
        // 22 px. The same value is used on both sides.
        int dpToPx = (int) AppUtils.dpToPx(8.0f, this.$context);
        this.$mapView.setPadding(dpToPx, value, dpToPx, this.$bottomState.value());
        return Unit.INSTANCE;
    }
}
