/*
 * Supplies a static factory that builds a RideViewModel, handing the saved-state handle, dialog
 * helper, location settings, API repository and ride service straight to its constructor in that
 * order.
 */
package app.proof.ui;

import services.RideService;

import androidx.lifecycle.SavedStateHandle;

import app.profile.ViewModelModule;

import location.LocationSettings;

import prompts.DialogHelper;

import repository.ApiRepository;

import rides.RideViewModel;

public abstract class EndRidePhotoModule implements ViewModelModule {

    public static RideViewModel provide(SavedStateHandle savedStateHandle, DialogHelper dialogHelper, LocationSettings locationSettings, ApiRepository apiRepository, RideService rideService) {
        return new RideViewModel(savedStateHandle, dialogHelper, locationSettings, apiRepository, rideService);
    }
}
