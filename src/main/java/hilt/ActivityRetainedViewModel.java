package hilt;

import androidx.lifecycle.ViewModel;

import app.component.AppComponentImpl;
import app.ride.ui.EntryPointAccessors;
import app.viewmodel.factory.MainThreadCallbacks;

/**
 * Keeps an AppComponentImpl in the ViewModel store so that a mode-1 ActivityComponentManager
 * returns the same component on every lookup. When the store clears it, onCleared looks up an
 * entry point on that component, takes the MainThreadCallbacks from provider0 and runs its pending
 * work.
 */
public final class ActivityRetainedViewModel extends ViewModel {
    public final AppComponentImpl component;
    public final ObjectWrapper handle;

    public ActivityRetainedViewModel(AppComponentImpl appComponentImpl, ObjectWrapper objectWrapper) {
        this.component = appComponentImpl;
        this.handle = objectWrapper;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        AppComponentImpl retainedComponent =
                (AppComponentImpl) EntryPointAccessors.get(RetainedComponentBuilder.class, component);
        MainThreadCallbacks callbacks = (MainThreadCallbacks) retainedComponent.provider0.get();
        callbacks.runPending();
    }
}
