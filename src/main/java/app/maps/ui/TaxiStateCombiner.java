/*
 * Combines five inputs into a RequestRide home state: the taxi classes response, the chosen
 * locations, a loading flag, the selected class index and the schedule selection. invoke copies
 * them into a fresh instance with the continuation and runs it at once; invokeSuspend converts
 * waypoints and builds the state, or gives null while the response or the locations are missing.
 */
package app.maps.ui;

import app.camera.compose.ResultUtils;
import com.google.android.gms.maps.model.LatLng;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import tormevan.rider.data.taxi.ScheduledData;
import tormevan.rider.data.taxi.TaxiClassesResponseSuccess;

import java.util.ArrayList;
import java.util.List;

public final class TaxiStateCombiner extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public TaxiClassesResponseSuccess success;
    public List locations;
    public boolean showLoading;
    public Integer selectedIndex;
    public ScheduleSelection scheduleSelection;

    public TaxiStateCombiner(Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5) {
        TaxiClassesResponseSuccess taxiClassesResponseSuccess = (TaxiClassesResponseSuccess) obj;
        List list = (List) obj1;
        // Unboxed here, so a null loading flag throws NullPointerException.
        boolean booleanValue = (Boolean) obj2;
        Integer num = (Integer) obj3;
        ScheduleSelection selection = (ScheduleSelection) obj4;
        Continuation continuation = (Continuation) obj5;
        TaxiStateCombiner taxiStateCombiner = new TaxiStateCombiner(continuation);
        taxiStateCombiner.success = taxiClassesResponseSuccess;
        taxiStateCombiner.locations = list;
        taxiStateCombiner.showLoading = booleanValue;
        taxiStateCombiner.selectedIndex = num;
        taxiStateCombiner.scheduleSelection = selection;
        return taxiStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.rethrowFailure(obj);
        TaxiClassesResponseSuccess taxiClassesResponseSuccess = this.success;
        List list = this.locations;
        boolean z = this.showLoading;
        Integer num = this.selectedIndex;
        ScheduleSelection scheduleSelection = this.scheduleSelection;
        if (taxiClassesResponseSuccess == null || list == null) {
            return null;
        }
        Iterable waypoints = taxiClassesResponseSuccess.getWaypoints();
        // Capacity is the waypoint count when waypoints is a Collection, otherwise 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(waypoints, 10));
        // Waypoints are stored as [latitude, longitude].
        for (List point : (Iterable<List>) waypoints) {
            // Example: [52.52, 13.40] becomes LatLng(52.52, 13.40); entries past the first two are
            // ignored.
            arrayList.add(new LatLng(((Number) point.get(0)).doubleValue(), ((Number) point.get(1)).doubleValue()));
        }
        ScheduledData scheduledData = taxiClassesResponseSuccess.getScheduledData();
        // Present only when date and time are both chosen, joined as date title, comma, space,
        // time title, such as "Mon, 10:00".
        String scheduleText = (scheduleSelection == null || scheduleSelection.date == null || scheduleSelection.time == null) ? null : scheduleSelection.date.getTitle() + ", " + scheduleSelection.time.getTitle();
        // A non-null scheduledData marks the ride as scheduled and supplies pricing info and
        // skipAsap; without it pricing is null and skipAsap is false.
        return new RequestRide(list, taxiClassesResponseSuccess.getClasses(), num, z, arrayList, scheduledData != null, scheduleText, scheduledData != null ? scheduledData.getPricingInfo() : null, taxiClassesResponseSuccess.getScheduledRidesOnly(), scheduledData != null ? scheduledData.getSkipAsap() : false, taxiClassesResponseSuccess.getMaxCommentLength());
    }
}
