/*
 * Stores a NavController on a View as a view tag, finds the nearest controller for a view, and
 * builds the navigation command for the home route. findNavController generates a sequence from
 * the view using NavLookups.parent and maps each element through NavLookups.controller, dropping
 * nulls. It returns the first controller found, or null when there is none.
 */
package app.ui2;

import android.view.View;

import app.ui2.NavController;
import navcontroller.NavLookups;
import navoptions.IdVerificationRouteBuilder;
import navoptions.IdVerificationRouteBuilderImpl;
import app.navigation3.NavigateToCommand;
import sequences.Sequences;

public abstract class NavControllerKt {
    public static final void setNavController(View view, NavController navController) {
        view.setTag(2131362874, navController);
    }

    public static final NavController findNavController(View view) {
        return (NavController) Sequences.firstOrNull(Sequences.mapNotNull(Sequences.generate(NavLookups.parent, view), NavLookups.controller));
    }

    /**
     * Returns a single-top command to homeRoute that does not restore state. The builder is named
     * "rootGraph", and its popUpTo settings are copied into the options.
     */
    public static NavigateToCommand homeRoute() {
        IdVerificationRouteBuilder idVerificationRouteBuilder = new IdVerificationRouteBuilder();
        IdVerificationRouteBuilder.setRouteName(idVerificationRouteBuilder, "rootGraph");
        idVerificationRouteBuilder.singleTop = true;
        // singleTop is copied from the builder into the options, and restoreState is forced to
        // false.
        boolean singleTop = idVerificationRouteBuilder.singleTop;
        IdVerificationRouteBuilderImpl idVerificationRouteBuilderImpl = idVerificationRouteBuilder.options;
        idVerificationRouteBuilderImpl.singleTop = singleTop;
        idVerificationRouteBuilderImpl.restoreState = false;
        // When the builder holds a popUpTo route, the options pop by that route with the id reset
        // to -1. Otherwise they pop by the builder's id. Both branches carry over the inclusive
        // and save-state flags.
        String popUpToRoute = idVerificationRouteBuilder.popUpToRoute;
        if (popUpToRoute != null) {
            boolean inclusive = idVerificationRouteBuilder.popUpToInclusive;
            boolean saveState = idVerificationRouteBuilder.popUpToSaveState;
            idVerificationRouteBuilderImpl.popUpToRoute = popUpToRoute;
            idVerificationRouteBuilderImpl.popUpToId = -1;
            idVerificationRouteBuilderImpl.popUpToInclusive = inclusive;
            idVerificationRouteBuilderImpl.popUpToSaveState = saveState;
        } else {
            idVerificationRouteBuilderImpl.popUpTo(idVerificationRouteBuilder.popUpToId, idVerificationRouteBuilder.popUpToInclusive, idVerificationRouteBuilder.popUpToSaveState);
        }
        return new NavigateToCommand("homeRoute", idVerificationRouteBuilderImpl.build(), null);
    }
}
