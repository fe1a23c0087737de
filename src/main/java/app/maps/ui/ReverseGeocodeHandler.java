/*
 * Turns a reverse-geocode response for a given map location into the controller's current place. A
 * response with a non-null token produces a place built from its title, the location's coordinates
 * and the token. A null token produces a placeholder with empty strings and zero coordinates.
 * create stores the response in a new instance, and the body runs once on it.
 */
package app.maps.ui;

import com.google.android.gms.maps.model.LatLng;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.rider.data.taxi.Place;
import tormevan.rider.data.taxi.ReverseGeocodeResponse;

public final class ReverseGeocodeHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object response;
    public final TaxiSearchController $controller;
    public final LatLng $location;

    public ReverseGeocodeHandler(TaxiSearchController taxiRideSearchController, LatLng latLng, Continuation continuation) {
        super(2, continuation);
        this.$controller = taxiRideSearchController;
        this.$location = latLng;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReverseGeocodeHandler reverseGeocodeHandler = new ReverseGeocodeHandler(this.$controller, this.$location, continuation);
        reverseGeocodeHandler.response = obj;
        return reverseGeocodeHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReverseGeocodeHandler reverseGeocodeHandler = (ReverseGeocodeHandler) create((ReverseGeocodeResponse) obj, (Continuation) obj2);
        reverseGeocodeHandler.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The cast is checked when invoke casts the argument to ReverseGeocodeResponse before
        // create, so a wrong type fails there and not here.
        ReverseGeocodeResponse reverseGeocodeResponse = (ReverseGeocodeResponse) this.response;
        String str = reverseGeocodeResponse.getToken();
        // unit acts as a marker: it stays non-null only when the token branch runs, and the check
        // below uses it to pick the placeholder case.
        Unit unit = Unit.INSTANCE;
        TaxiSearchController taxiRideSearchController = this.$controller;
        LatLng latLng = this.$location;
        if (str != null) {
            String title = reverseGeocodeResponse.getTitle();
            // A null title becomes an empty string, but a token is required here. The location's
            // longitude and then its latitude are passed to Place in that order.
            taxiRideSearchController.currentPlace.setValue(null, new Place(title == null ? "" : title, latLng.longitude, latLng.latitude, str));
        } else {
            unit = null;
        }
        if (unit == null) {
            // Reached only when the token was null. Example: a response with a title and no token
            // still gives Place("", 0.0, 0.0, ""), so the title is dropped.
            taxiRideSearchController.currentPlace.setValue(null, new Place("", 0.0d, 0.0d, ""));
        }
        return Unit.INSTANCE;
    }
}
