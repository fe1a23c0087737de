/*
 * ViewModel that holds only the navigation channel it is given.
 */
package app.maps.ui;

import androidx.lifecycle.ViewModel;
import app.navigation3.NavigationChannel;

public final class RideSearchViewModel extends ViewModel {
    public final NavigationChannel navigator;

    public RideSearchViewModel(NavigationChannel navigator) {
        this.navigator = navigator;
    }
}
