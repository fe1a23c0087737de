/*
 * Fills in the first where-to-go waypoint from a reverse-geocode result for a known location. When
 * the response has a token and the first waypoint's token is empty, it builds a Place from the
 * response title and the location. It swaps that Place into a copy of the waypoint list and
 * publishes the list from a nested mutable snapshot. It then updates the first text field item,
 * moves the index state to a later waypoint with an empty token and sets searchPending. A null
 * response token, or a first waypoint that already has a token, leaves everything unchanged.
 */
package app.taxi2;

import android.location.Location;

import base.Unit;
import collections.ListUtils;
import continuation.Continuation;
import app.functional.BinaryFunction;
import lambdas.SuspendLambda;
import snapshots.MutableSnapshot;
import snapshots.Snapshot;
import snapshots.SnapshotUtils;
import textinput.TextFieldValue;
import textrange.TextRangeUtils;
import app.camera.compose.ResultUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import tormevan.rider.data.taxi.Place;
import tormevan.rider.data.taxi.ReverseGeocodeResponse;

public final class ReverseGeocodeHandler extends SuspendLambda
    implements
        BinaryFunction {

    public Object response;
    public final WhereToGoViewModel viewModel;
    public final Location location;

    public ReverseGeocodeHandler(WhereToGoViewModel p0, Location p1, Continuation p2) {
        super(2, p2);
        this.viewModel = p0;
        this.location = p1;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        var v0 = new ReverseGeocodeHandler(this.viewModel, this.location, p2);
        v0.response = p1;
        return v0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var v0 = (ReverseGeocodeHandler)this.create((ReverseGeocodeResponse)p1, (Continuation)p2);
        v0.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultUtils.rethrowFailure(p1);
        var v0 = (ReverseGeocodeResponse) response;
        if (v0.token != null) {
            WhereToGoViewModel viewModel = this.viewModel;
            var allPlaces = viewModel.getWaypoints();
            var topPlace = (Place) ListUtils.first(allPlaces);

            if (topPlace.token.length() == 0) {
                // A missing title becomes an empty string; the Place constructor takes longitude
                // before latitude.
                var v2__2 = new Place(v0.title != null ? v0.title : "", this.location.getLongitude(), this.location.getLatitude(), v0.token);
                var allPlaces2 = viewModel.getWaypoints();
                // The list is copied before editing, so the list the view model already holds is
                // not changed in place.
                ArrayList v3 = new ArrayList<>((Collection) allPlaces2);
                v3.set(0, v2__2);

                // publish the new waypoint list from a nested mutable snapshot
                Snapshot current = SnapshotUtils.currentSnapshot();
                MutableSnapshot parent = current instanceof MutableSnapshot ? (MutableSnapshot) current : null;
                MutableSnapshot nested;
                // Without an enclosing mutable snapshot there is nowhere to apply the change, so
                // the call fails instead of writing.
                if (parent == null || (nested = parent.takeNestedMutableSnapshot(null, null)) == null) {
                    throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                }
                try {
                    // The previous snapshot is restored in finally, so an exception from
                    // setWaypoints does not leave the nested snapshot current. dispose runs
                    // whether or not apply succeeds.
                    Snapshot previous = nested.makeCurrent();
                    try {
                        viewModel.setWaypoints(v3);
                    } finally {
                        Snapshot.restoreCurrent(previous);
                    }
                    nested.apply().check();
                } finally {
                    nested.dispose();
                }

                int titleLength = v2__2.title.length();
                // The cursor is placed at the end of the title: a 12-character title gives the
                // range 12 to 12.
                viewModel.waypointItems.set(0, new PlaceListItem(new TextFieldValue(v2__2.title, TextRangeUtils.textRange(titleLength, titleLength), 4)));
                int v5 = 0;
                Iterator v8 = v3.iterator();
                // Finds the index of the first waypoint whose token is empty, or -1 when there is
                // none. Example: tokens that are filled, empty, filled give 1.
                while (true) {
                    if (!v8.hasNext()) {
                        v5 = -1;
                        break;
                    }
                    if (((Place)v8.next()).token.length() == 0) {
                        break;
                    }
                    ++v5;
                }
                // Index 0 and index -1 are both skipped, so the index moves only to a later
                // waypoint that still needs a place.
                if (v5 > 0) {
                    viewModel.indexState.updateValue(null, v5);
                }
                viewModel.searchPending = true;
            }
        }
        return Unit.INSTANCE;
    }

}
