/*
 * ViewModel that holds only the navigation channel passed in.
 */
package app.maps.ui;

import androidx.lifecycle.ViewModel;
import app.navigation3.NavigationChannel;

public final class RideSearchSecondaryViewModel extends ViewModel {
    public final NavigationChannel navigator;

    public RideSearchSecondaryViewModel(NavigationChannel navigator) {
        this.navigator = navigator;
    }
}
