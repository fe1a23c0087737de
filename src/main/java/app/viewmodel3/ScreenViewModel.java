package app.viewmodel3;

import tasks.TaskDispatcher;

import androidx.lifecycle.ViewModel;

import app.init.LocalizationManager;

/**
 * Holds the localization manager and task dispatcher passed at construction.
 */
public final class ScreenViewModel extends ViewModel {
    public final LocalizationManager useCase;
    public final TaskDispatcher dispatcher;


    public ScreenViewModel(LocalizationManager useCase, TaskDispatcher dispatcher) {
        this.useCase = useCase;
        this.dispatcher = dispatcher;
    }


}
