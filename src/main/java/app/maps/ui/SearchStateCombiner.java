/*
 * Merges four inputs into the state of the choose-on-map screen: the choose result, the loading
 * flag, the error flag and a place. Without a choose result it yields null. Otherwise it picks a
 * place, which is the given place or else the waypoint at the chosen index, with a fallback scan
 * for a waypoint that has a token. It also sets the ride stage from the index, and yields a
 * ChoosePlaceOnMap.
 */
package app.maps.ui;

import app.taxi2.TaxiWhereToGoChooseOnMapResult;
import kotlin.text.StringsKt;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import tormevan.rider.data.taxi.Place;

public final class SearchStateCombiner extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public TaxiWhereToGoChooseOnMapResult chooseResult;
    public boolean isLoading;
    public boolean hasError;
    public Place place;
    public final TaxiSearchController $controller;

    public SearchStateCombiner(TaxiSearchController taxiRideSearchController, Continuation continuation) {
        super(5, continuation);
        this.$controller = taxiRideSearchController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Each emission gets a new instance carrying its four inputs. The two Booleans are
        // unboxed, so a null flag would throw NullPointerException.
        SearchStateCombiner searchStateCombiner = new SearchStateCombiner(this.$controller, (Continuation) obj5);
        searchStateCombiner.chooseResult = (TaxiWhereToGoChooseOnMapResult) obj;
        searchStateCombiner.isLoading = ((Boolean) obj2).booleanValue();
        searchStateCombiner.hasError = ((Boolean) obj3).booleanValue();
        searchStateCombiner.place = (Place) obj4;
        return searchStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TaxiWhereToGoChooseOnMapResult taxiWhereToGoChooseOnMapResult = this.chooseResult;
        boolean z = this.isLoading;
        boolean z2 = this.hasError;
        Place place2 = this.place;
        Place place = null;
        if (taxiWhereToGoChooseOnMapResult == null) {
            // Without a choose result no screen state is produced, whatever the other three inputs
            // are.
            return null;
        }
        int i = taxiWhereToGoChooseOnMapResult.getWaypointIndex();
        List list = taxiWhereToGoChooseOnMapResult.getWaypoints();
        // A place that was given is used as it is. The waypoint lookup only runs when none was
        // given.
        if (place2 == null) {
            place2 = (Place) list.get(i);
            // The scan runs only when the waypoint at the index has a blank token and no latest
            // location is known. If a location exists, the blank waypoint is kept and then dropped
            // below.
            if (StringsKt.isBlank(place2.getToken()) && this.$controller.placeRepository.getLatestLocation().getValue() == null) {
                // Fall back to the first waypoint that has a token.
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // No waypoint has a token, so no place is chosen.
                        place2 = null;
                        break;
                    }
                    place2 = (Place) it.next();
                    if (!StringsKt.isBlank(place2.getToken())) {
                        break;
                    }
                }
            }
        }
        // Example: with 3 waypoints, index 0 is Start, 2 is End and 1 is Mid. With a single
        // waypoint, index 0 matches the first test and gives Start.
        RideStage rideStage = i == 0 ? RideStage.Start : i == list.size() - 1 ? RideStage.End : RideStage.Mid;
        // A place with a blank token is passed as null, including a place that came in through the
        // input.
        if (place2 != null && !StringsKt.isBlank(place2.getToken())) {
            place = place2;
        }
        return new ChoosePlaceOnMap(rideStage, place, z, z2);
    }
}
