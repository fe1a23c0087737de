/*
 * On every map click, builds a RefreshMapJob from the stored RideViewModel and RideViewModel2 and
 * passes it with the scope to tg.C_2.z.
 */
package app.ride;

import com.google.android.gms.maps.model.LatLng;

import kotlinx.coroutines.CoroutineScope;

public final class MapClickListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {
    public final CoroutineScope scope;
    public final RideViewModel callbacks;
    public final RideViewModel2 viewModel;

    public MapClickListener(CoroutineScope scope, RideViewModel callbacks, RideViewModel2 viewModel) {
        this.scope = scope;
        this.callbacks = callbacks;
        this.viewModel = viewModel;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // A new job object is built for each click, so no job state carries over from one click to
        // the next.
        RefreshMapJob function2 = new RefreshMapJob(callbacks, viewModel);
        tg.C_2.z(scope, null, 0, function2, 3);
    }
}
