/*
 * When the zone list holds exactly one zone, it becomes the selected, pickup, return and focused
 * zone: its id is written to four state flows on the view model. A list of any other size,
 * including an empty one, leaves all four unchanged. create stores the list and invokeSuspend
 * reads it.
 */
package app.rent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import tormevan.rider.database.zone.ZoneEntity;

import java.util.List;

public final class SingleZoneSelector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object zones;
    public final RentMapViewModel owner;

    public SingleZoneSelector(RentMapViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SingleZoneSelector singleZoneSelector = new SingleZoneSelector(this.owner, continuation);
        singleZoneSelector.zones = obj;
        return singleZoneSelector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SingleZoneSelector selector = (SingleZoneSelector) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        selector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List zones = (List) this.zones;
        // One zone leaves no choice, so every role gets the same id; a list holding only zone 7
        // sets all four flows to 7.
        if (zones.size() == 1) {
            // first cannot fail here because the size check guarantees exactly one element.
            int i = ((ZoneEntity) CollectionsKt.first(zones)).getId();
            RentMapViewModel rentMapViewModel = this.owner;
            MutableStateFlow mutableStateFlow = rentMapViewModel.selectedZoneId;
            Integer numValueOf = new Integer(i);
            // The flows are written one after another, not together, so a collector of one flow
            // may briefly see the others still holding their old ids.
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(numValueOf);
            Integer numValueOf2 = new Integer(i);
            MutableStateFlow mutableStateFlow2 = rentMapViewModel.pickupZoneId;
            mutableStateFlow2.getClass();
            mutableStateFlow2.setValue(numValueOf2);
            Integer numValueOf3 = new Integer(i);
            MutableStateFlow mutableStateFlow3 = rentMapViewModel.returnZoneId;
            mutableStateFlow3.getClass();
            mutableStateFlow3.setValue(numValueOf3);
            Integer numValueOf4 = new Integer(i);
            MutableStateFlow mutableStateFlow4 = rentMapViewModel.focusedZoneId;
            mutableStateFlow4.getClass();
            mutableStateFlow4.setValue(numValueOf4);
        }
        return Unit.INSTANCE;
    }
}
