/*
 * Flow collector for a map fragment whose behaviour depends on kind. Kind 0 treats each value as a
 * rotation and applies it to the selected overlay marker. Every other kind treats each value as a
 * Boolean and navigates when it is true. Neither branch suspends, and both return Unit.
 */
package app.map2;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import com.google.android.gms.maps.model.Marker;

import tormevan.app.features.map.MapFragment;

public final class MapFlowCollector implements FlowCollector {
    public final int kind;
    public final MapFragment fragment;

    public MapFlowCollector(MapFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0: {
                // A value that is not a Number throws ClassCastException.
                float floatValue = ((Number) value).floatValue();
                MapState presenter = this.fragment.presenter;
                if (presenter == null) {
                    presenter = null;
                }
                Marker overlay = presenter.selectedOverlay;
                // Nothing is rotated while no overlay is selected.
                if (overlay != null) {
                    overlay.setRotation(floatValue);
                }
                return Unit.INSTANCE;
            }
            default: {
                // A null value throws NullPointerException on unboxing, and false leaves
                // navigation untouched.
                if (
                    (Boolean) value
                ) {
                    // Navigates by a raw action id.
                    Navigation.findNavController(this.fragment.requireView()).navigate(new ActionOnlyNavDirections(2131361859));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
