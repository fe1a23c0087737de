package app.camera.preview;

import app.preferences.PreferencesStore;
import app.navigation3.NavigationChannel;
import app.ui.composables.MappingFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import flow.CoroutineRunner;
import flow.Flow;
import flow.SharingStarted;
import flow.StateFlow;

public final class FlowViewModel extends ViewModel {
    public final PreferencesStore source;
    public final NavigationChannel events;
    public final StateFlow stateFlow;

    public FlowViewModel(PreferencesStore source, NavigationChannel events) {
        this.source = source;
        this.events = events;
        Flow base = source.getDispatcher();
        Flow mapped = new MappingFlow(base, 16);
        // Sharing is tied to the view model scope, so it ends when the view model is cleared. The
        // value stays null until the mapped flow first emits.
        stateFlow = CoroutineRunner.stateIn(
                mapped,
                ViewModelKt.getViewModelScope(this),
                SharingStarted.whileSubscribed(2, 5000L),
                null
        );
    }
}
