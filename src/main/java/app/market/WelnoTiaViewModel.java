package app.market;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.init.LocalizationManager;
import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;
import app.preferences.PreferencesStore;

/**
 * Holds the rate screen state, starting false, and a read-only view of it for observers.
 */
public final class WelnoTiaViewModel extends ViewModel {
    public final LocalizationManager stateSource;
    public final NavigationChannel navigator;
    public final PreferencesStore eventSource;
    public final MutableStateFlow flowState;
    public final StateFlow readOnlyFlow;

    public WelnoTiaViewModel(LocalizationManager stateSource, PreferencesStore eventSource, NavigationChannel navigator) {
        this.stateSource = stateSource;
        this.navigator = navigator;
        this.eventSource = eventSource;
        MutableStateFlow state = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.flowState = state;
        StateFlow readOnly = FlowKt.asStateFlow(state);
        this.readOnlyFlow = readOnly;
    }

    public final void closeWelnoTia() {
        // Pops back to the Google Play rate route inclusively, so that entry is removed too.
        PopBackStackUpToCommand command = new PopBackStackUpToCommand("welnoTiaGooglePlayRoute", true, null, false, 12);
        this.navigator.navigate(command);
    }

    /** The rider agrees to rate: the in-app review starts (once its request has an answer). */
    public final void onPositiveButtonClick() {
        this.flowState.setValue(Boolean.TRUE);
    }

    /**
     * The rider dismisses the dialog: it is not asked again (the rated-us setting is stored) and
     * the dialog closes.
     */
    public final void onDismissRequest() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LoadSuspendCoroutine(this).invoke(scope, continuation));
        closeWelnoTia();
    }

    /**
     * The in-app review can not be had (no store services): once the rider agrees, the store page
     * opens instead and the dialog closes.
     */
    public final void onRequestReviewInfoError() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new AwaitStateCoroutine(this).invoke(scope, continuation));
    }
}
