/*
 * Applies padding read from three Compose int states to the map controller, then calls onUpdate.
 * Each run reads the current state values. When the map is null nothing is set and onUpdate is not
 * called.
 */
package app.rent;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import app.maps.MapController;
import app.ride.ui.AppUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MapPaddingUpdater extends SuspendLambda implements Function2 {
    public final MapController map;
    public final Context context;
    public final Function0 onUpdate;
    public final MutableIntState topPadding;
    public final MutableIntState bottomPadding;
    public final MutableIntState sidePadding;

    public MapPaddingUpdater(MapController mapController, Context context, PaddingCallback paddingCallback, MutableIntState topPadding, MutableIntState bottomPadding, MutableIntState sidePadding, Continuation continuation) {
        super(2, continuation);
        this.map = mapController;
        this.context = context;
        this.onUpdate = paddingCallback;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.sidePadding = sidePadding;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableIntState topPadding = this.topPadding;
        PaddingCallback paddingCallback = (PaddingCallback) this.onUpdate;
        return new MapPaddingUpdater(this.map, this.context, paddingCallback, topPadding, this.bottomPadding, this.sidePadding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other handlers, this returns the body's own result.
        return ((MapPaddingUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        MapController mapController = this.map;
        // With no map there is nothing to pad, so the run ends before onUpdate.
        if (mapController == null) {
            return unit;
        }
        int topPadding = this.topPadding.getIntValue();
        // The second padding argument is bottomPadding plus topPadding, so top 40 and bottom 100
        // give 140.
        int bottomPadding = this.bottomPadding.getIntValue() + topPadding;
        int paddingPx = (int) AppUtils.dpToPx(8.0F, this.context);
        // The first and third arguments are both 8dp in pixels, and the fourth is sidePadding's
        // value unchanged.
        mapController.setPadding(paddingPx, bottomPadding, paddingPx, this.sidePadding.getIntValue());
        // onUpdate runs after the padding is set, so anything it triggers sees the new padding.
        this.onUpdate.invoke();
        return unit;
    }
}
