/*
 * Holds the data of one search session: two lists kept in plain fields, and two state flows,
 * search time and selected index. The two flows are merged with VehicleSelectLambda into one
 * combined state. startSearch fills all four fields, and clearSearch empties the flows and the
 * results.
 */
package app.maps.ui;

import app.flow.CombinedState;
import app.flow.CoroutineRunner;
import app.flow.ValueFlow;
import app.ride.VehicleSelectLambda;
import java.util.ArrayList;
import java.util.List;

public final class SearchSessionStore {
    /**
     * Plain fields, not flows, so changing them on their own does not notify anything that watches
     * the combined state.
     */
    public List results;
    public List suggestions;
    public final ValueFlow searchTime = CoroutineRunner.createState(null);
    public final ValueFlow selectedIndex = CoroutineRunner.createState(null);
    public final CombinedState state;

    public SearchSessionStore() {
        VehicleSelectLambda vehicleSelectLambda = new VehicleSelectLambda(this, null, 1);
        // Built from the two flows above, so it reflects each change made to searchTime or
        // selectedIndex.
        this.state = new CombinedState(this.searchTime, this.selectedIndex, vehicleSelectLambda);
    }

    /**
     * The first int becomes the selected index and the second the seconds passed. Both lists are
     * assigned before either flow changes.
     */
    public final void startSearch(int i, int i2, ArrayList list, List list2) {
        this.results = list;
        this.suggestions = list2;
        // SearchTime also records the elapsed realtime at this moment, so two calls with the same
        // seconds still give unequal values.
        this.searchTime.setValue(null, new SearchTime(i2));
        this.selectedIndex.setValue(null, Integer.valueOf(i));
    }

    public final void clearSearch() {
        this.searchTime.clear(null);
        this.selectedIndex.clear(null);
        // suggestions is left as it is. Only the results and the two flows are reset.
        this.results = null;
    }
}
