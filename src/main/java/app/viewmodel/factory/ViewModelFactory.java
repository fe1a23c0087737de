/*
 * Chooses how to build each requested ViewModel. Classes present as keys in viewModelKeys go to a
 * VehicleViewModelFactory built from a ComponentProvider, and all others go to the delegate
 * factory. forActivity resolves an ActivityEntryPoint for the activity and takes the key map, app
 * component and retained component from it.
 */
package app.viewmodel.factory;

import app.provider.ComponentProvider;

import app.json.JsonWriterHelper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ride.ui.ComponentResolver;

import app.extras.DefaultFactory;

import java.util.Map;

import app.component.ActivityComponentImpl;

import app.vehicle.ui.VehicleViewModelFactory;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public static final DefaultFactory DEFAULT_FACTORY = new DefaultFactory();
    public final Map viewModelKeys;
    public final ViewModelProvider.Factory delegate;
    public final VehicleViewModelFactory vehicleFactory;

    public ViewModelFactory(Map viewModelKeys, ViewModelProvider.Factory delegate, ComponentProvider componentProvider) {
        this.viewModelKeys = viewModelKeys;
        this.delegate = delegate;
        this.vehicleFactory = new VehicleViewModelFactory(4, componentProvider);
    }

    public static ViewModelFactory forActivity(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        // The resolved entry point is cast to ActivityComponentImpl to reach its key map and
        // components; any other implementation fails this cast with ClassCastException.
        ActivityEntryPoint entryPoint = (ActivityEntryPoint) ComponentResolver.resolve(ActivityEntryPoint.class, activity);
        ActivityComponentImpl component = (ActivityComponentImpl) entryPoint;
        return new ViewModelFactory(component.getViewModelKeys(), delegate, new ComponentProvider(28, component.appComponent, component.retainedComponent));
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // Membership is by class key only, and the map's values are not read here. Classes missing
        // from the map go to delegate with the same extras.
        if (this.viewModelKeys.containsKey(modelClass)) {
            return this.vehicleFactory.create(modelClass, extras);
        }
        return this.delegate.create(modelClass, extras);
    }

    @Override
    public final ViewModel create(Class modelClass) {
        if (this.viewModelKeys.containsKey(modelClass)) {
            this.vehicleFactory.getClass();
            JsonWriterHelper.verify();
            throw null;
        }
        // Unkeyed classes use the delegate's one-argument create.
        return this.delegate.create(modelClass);
    }
}
