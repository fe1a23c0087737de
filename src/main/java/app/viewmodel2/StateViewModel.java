/*
 * ViewModel holding a LocalizationManager and a PreferencesStore, whose stateFlow is built on
 * demand by a DispatchLambda that receives this view model.
 */
package app.viewmodel2;

import app.init.LocalizationManager;

import app.preferences.PreferencesStore;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.lifecycle.ViewModel;

import app.ui3.DispatchLambda;

public final class StateViewModel extends ViewModel {
    public final LocalizationManager dataSource;
    public final Lazy stateFlow;
    public final PreferencesStore mapper;

    public StateViewModel(LocalizationManager localizationManager, PreferencesStore preferencesStore) {
        super();
        this.dataSource = localizationManager;
        this.mapper = preferencesStore;

        DispatchLambda handler = new DispatchLambda(3, this);
        // LazyKt.lazy runs the handler once, on the first access to the value, and caches what it
        // returns.
        this.stateFlow = LazyKt.lazy(handler);
    }
}
