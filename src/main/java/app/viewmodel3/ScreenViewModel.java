package app.viewmodel3;

import app.holder.ValueHolder;

import androidx.lifecycle.ViewModel;

import app.init.LocalizationManager;

/**
 * Holds the localization manager and the starting value passed at construction.
 */
public final class ScreenViewModel extends ViewModel {
    public final LocalizationManager useCase;
    public final ValueHolder dispatcher;


    public ScreenViewModel(LocalizationManager useCase, ValueHolder dispatcher) {
        this.useCase = useCase;
        this.dispatcher = dispatcher;
    }


}
