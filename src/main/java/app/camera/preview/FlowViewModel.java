/*
 * ViewModel that turns the preferences store's flow into a StateFlow, passing it through
 * CameraPreviewSupport.neverAskAgain and sharing it in viewModelScope.
 */
package app.camera.preview;

import app.preferences.PreferencesStore;
import app.navigation3.NavigationChannel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowViewModel extends ViewModel {
    public final PreferencesStore source;
    public final NavigationChannel events;
    public final StateFlow stateFlow;

    public FlowViewModel(PreferencesStore source, NavigationChannel events) {
        this.source = source;
        this.events = events;
        Flow base = source.getDispatcher();
        Flow mapped = CameraPreviewSupport.neverAskAgain(base);
        // The upstream keeps running for 5000 ms after the last subscriber leaves, the replayed
        // value never expires, and subscribers see null until the first emission.
        stateFlow = FlowKt.stateIn(
                mapped,
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                null
        );
    }
}
