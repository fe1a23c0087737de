/*
 * Coordinates the taxi search. Four state flows (start place, loading, error and current place)
 * are merged by SearchStateCombiner into searchState. navigateHome sets a flag in the home route's
 * saved state, sends the destination route and then calls reset. reset cancels two optional jobs
 * and returns all four flows to empty or false.
 */
package app.maps.ui;

import app.DispatchAdapter;
import app.cache2.PageRepository;
import kotlinx.coroutines.Job;
import app.flow.CoroutineRunner;
import app.flow.ValueFlow;
import kotlinx.coroutines.flow.Flow;
import app.navigation3.NavigationChannel;
import app.location.LocationRepository;

public final class TaxiSearchController {
    public final Flow searchState;
    public final NavigationChannel navigator;
    public final DispatchAdapter dataSource;
    public final PageRepository responseSource;
    public final LocationRepository placeRepository;
    public final TaxiViewModel classesStore;
    public final ValueFlow startPlace = CoroutineRunner.createState(null);
    public final ValueFlow isLoading = CoroutineRunner.createState(Boolean.FALSE);
    public final ValueFlow hasError = CoroutineRunner.createState(Boolean.FALSE);
    public final ValueFlow currentPlace = CoroutineRunner.createState(null);
    public Job placeJob;
    /**
     * placeJob and pendingJob are only cancelled here. They are not set back to null afterwards,
     * so a later reset cancels the same job again.
     */
    public Job pendingJob;

    public TaxiSearchController(NavigationChannel navigator, DispatchAdapter dataSource, PageRepository responseSource, LocationRepository placeRepository, TaxiViewModel classesStore) {
        this.navigator = navigator;
        this.dataSource = dataSource;
        this.responseSource = responseSource;
        this.placeRepository = placeRepository;
        this.classesStore = classesStore;
        // The flows are passed in the same order as the combiner's parameters: choose result,
        // loading, error, place. Reordering either side would make the casts in the combiner fail.
        this.searchState = CoroutineRunner.combine(this.startPlace, this.isLoading, this.hasError, this.currentPlace, new SearchStateCombiner(this, null));
    }

    public final void navigateHome() {
        // The flag is stored in the home route's saved state before the destination is sent.
        this.navigator.savedState("homeRoute").set("slideHorizontallyKey", Boolean.TRUE);
        this.navigator.send(TaxiRoutes.whereToGoDestination());
        this.reset();
    }

    /**
     * Null jobs are skipped. The pending job is cancelled before any state changes, and the place
     * job is cancelled last, after the flags have been set to false.
     */
    public final void reset() {
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        // After this, startPlace is null, so searchState yields null until a new choose result
        // arrives.
        this.startPlace.clear(null);
        this.currentPlace.clear(null);
        this.isLoading.setValue(null, Boolean.FALSE);
        this.hasError.setValue(null, Boolean.FALSE);
        Job job2 = this.placeJob;
        if (job2 != null) {
            job2.cancel(null);
        }
    }
}
