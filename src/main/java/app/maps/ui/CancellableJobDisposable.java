/*
 * Cleans up one map marker when a Compose disposable effect leaves the composition. The marker and
 * an int kind are fixed at construction, and dispose picks the cleanup by kind. A null marker
 * makes dispose do nothing for every kind.
 */
package app.maps.ui;

import androidx.compose.runtime.DisposableEffectResult;
import com.google.android.gms.maps.model.Marker;
import app.ride.ui.MapObjects;

public final class CancellableJobDisposable implements DisposableEffectResult {
    public final int kind;
    public final Marker overlay;

    public CancellableJobDisposable(Marker mapOverlay, int i) {
        this.kind = i;
        this.overlay = mapOverlay;
    }

    @Override
    public final void dispose() {
        // Kinds 0 through 3 all call remove on the marker; any other kind, for example 4 or -1,
        // hands it to MapObjects.resetMapState instead.
        switch (this.kind) {
            case 0:
                Marker mapOverlay = this.overlay;
                if (mapOverlay != null) {
                    mapOverlay.remove();
                    break;
                }
                break;
            case 1:
                Marker mapOverlay2 = this.overlay;
                if (mapOverlay2 != null) {
                    mapOverlay2.remove();
                    break;
                }
                break;
            case 2:
                Marker mapOverlay3 = this.overlay;
                if (mapOverlay3 != null) {
                    mapOverlay3.remove();
                    break;
                }
                break;
            case 3:
                Marker mapOverlay4 = this.overlay;
                if (mapOverlay4 != null) {
                    mapOverlay4.remove();
                    break;
                }
                break;
            default:
                Marker mapOverlay5 = this.overlay;
                if (mapOverlay5 != null) {
                    MapObjects.resetMapState(mapOverlay5);
                    break;
                }
                break;
        }
    }
}
