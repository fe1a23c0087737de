/*
 * Coroutine block that applies a place picked on the map to the where-to-go list. create stores
 * the incoming ChoosePlaceOnMapResult in result, and invokeSuspend reads it back. invokeSuspend
 * copies the view model's places and replaces the entry at the result's index. It then clears the
 * search results, writes the new list through a nested V0.c_2, fills the matching text input with
 * the place's name and moves focus. invoke returns true whatever invokeSuspend returns.
 */
package app.taxi2;

import app.maps.ui.ChoosePlaceOnMapResult;

import app.camera.compose.I2_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import tormevan.rider.data.taxi.Place;

import wg.P0_2;

public final class ReplacePlaceLambda extends bg.i_2 implements ig.d_2 {
    public Object result;
    public final WhereToGoViewModel viewModel;

    public ReplacePlaceLambda(WhereToGoViewModel viewModel, Zf.f_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Zf.f_2 create(Object obj, Zf.f_2 continuation) {
        ReplacePlaceLambda replacePlaceLambda = new ReplacePlaceLambda(this.viewModel, continuation);
        // The map result travels in this field because invokeSuspend only receives Unit.
        replacePlaceLambda.result = obj;
        return replacePlaceLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ReplacePlaceLambda) create((ChoosePlaceOnMapResult) obj, (Zf.f_2) obj2)).invokeSuspend(Uf.w_2.a);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        ChoosePlaceOnMapResult result = (ChoosePlaceOnMapResult) this.result;
        pg.k_2[] delegatedProperties = WhereToGoViewModel.delegatedProperties;
        WhereToGoViewModel viewModel = this.viewModel;
        Collection collection = (Collection) viewModel.getPlaces();
        // The places are copied so the replacement is made on a fresh list and stored through
        // setPlaces, instead of changing the list getPlaces returned.
        ArrayList places = new ArrayList<>(collection);
        Vf.w_2 emptyList = Vf.w_2.a;
        P0_2 resultsState = viewModel.resultsState;
        // Results are cleared before any check below, so they stay empty even when the exception
        // at the end is thrown.
        resultsState.p(null, emptyList);
        int index = result.index;
        Place place = result.place;
        // index must lie inside the copied list, or set throws before the view model's places are
        // touched; e.g. with 3 places only 0 to 2 are accepted.
        places.set(index, place);
        V0.g_2 current = V0.n_2.j();
        V0.c_2 mutableSnapshot;
        // If the current object is not a V0.c_2, or B returns null, execution falls through to the
        // IllegalStateException at the end.
        if (current instanceof V0.c_2) {
            mutableSnapshot = (V0.c_2) current;
        } else {
            mutableSnapshot = null;
        }
        if (mutableSnapshot != null) {
            V0.c_2 nested = mutableSnapshot.B(null, null);
            if (nested != null) {
                try {
                    V0.g_2 previous = nested.j();
                    try {
                        viewModel.setPlaces(places);
                    } finally {
                        V0.g_2.p(previous);
                    }
                    nested.v().d();
                } finally {
                    nested.c();
                }
                String name = place.name;
                int length = name.length();
                // Both range arguments equal the name's length; for a name of 7 characters the
                // call is b(7, 7).
                PlaceInput placeInput = new PlaceInput(new G1.w_2(name, I.q_2.b(length, length), 4));
                V0.r_2 placeInputs = viewModel.placeInputs;
                int placeIndex = result.index;
                placeInputs.set(placeIndex, placeInput);
                // Focus the first place with an empty id, else the one just set
                Iterator iterator = places.iterator();
                // Trace: with ids "a", "", "" the loop stops at 1; if every id is non-empty it
                // sets -1, and focus falls back to placeIndex.
                int emptyIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        emptyIndex = -1;
                        break;
                    }
                    if (((Place) iterator.next()).id.length() == 0) {
                        break;
                    }
                    emptyIndex++;
                }
                if (emptyIndex >= 0) {
                    P0_2 focusedIndex = viewModel.focusedIndex;
                    Integer integer = new Integer(emptyIndex);
                    focusedIndex.p(null, integer);
                } else {
                    P0_2 focusedIndex = viewModel.focusedIndex;
                    Integer integer = new Integer(placeIndex);
                    focusedIndex.p(null, integer);
                }
                return Boolean.TRUE;
            }
        }
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }
}
