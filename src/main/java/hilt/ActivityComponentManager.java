/*
 * Supplies an activity's injection component through two linked instances of this class. The
 * Activity constructor makes a mode-0 manager and, as its dependencies, a mode-1 manager for the
 * same activity. In mode 0, generatedComponent builds an ActivityComponentImpl, reaching the
 * application component through that mode-1 manager. In mode 1 it reads the component held by an
 * ActivityRetainedViewModel. Both modes use double-checked locking on lock with the volatile
 * component field, so each instance creates its component at most once.
 */
package hilt;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import app.component.ActivityComponentImpl;
import app.component.AppComponentImpl;
import app.ride.ui.EntryPointAccessors;
import app.vehicle.ui.ViewModelFactory;

import componentmanager.GeneratedComponent;
import componentmanager.GeneratedComponentManager;

import viewmodels.ViewModelProviderHolder;

public final class ActivityComponentManager implements GeneratedComponentManager {

    public volatile GeneratedComponent component;
    // 0: builds the activity component, 1: holds the component retained in a ViewModel
    public final int mode;
    public final Object lock = new Object();
    public final Activity activity;
    public final Object dependencies;

    public ActivityComponentManager(Activity activity) {
        this.mode = 0;
        this.activity = activity;
        // The cast throws ClassCastException unless the activity is a ComponentActivity. The inner
        // manager is what createActivityComponent later passes to the entry-point lookup.
        this.dependencies = new ActivityComponentManager((ComponentActivity) activity);
    }

    private Object lazyComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createActivityComponent();
                }
            }
        }
        return component;
    }

    public ActivityComponentImpl createActivityComponent() {
        if (activity.getApplication() instanceof GeneratedComponentManager) {
            AppComponentImpl appComponent = (AppComponentImpl) EntryPointAccessors.get(ApplicationComponentEntryPoint.class, (ActivityComponentManager) dependencies);
            AppComponentImpl retainedComponent = appComponent.retainedComponent;
            return new ActivityComponentImpl(appComponent.singletonComponent, retainedComponent, activity);
        } else {
            // The message treats a bare Application, which points to a missing class name in the
            // manifest, differently from any other class, which it reports by name.
            throw new IllegalStateException(
                    "Hilt Activity must be attached to an @HiltAndroidApp Application. " +
                            ((Application.class.equals(activity.getApplication().getClass()))
                                    ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
                                    : "Found: " + activity.getApplication().getClass()));
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (mode) {
            case 0:
                return lazyComponent();
            default:
                if (component == null) {
                    synchronized (lock) {
                        if (component == null) {
                            ComponentActivity componentActivity = (ComponentActivity) activity;
                            ComponentActivity owner = (ComponentActivity) dependencies;
                            // Fetching through a ViewModel provider returns the same
                            // ActivityRetainedViewModel, and so the same component, for as long as
                            // this activity's ViewModel store keeps it.
                            component = ((ActivityRetainedViewModel) new ViewModelProviderHolder(componentActivity, new ViewModelFactory(5, owner))
                                    .get(ActivityRetainedViewModel.class)).component;
                        }
                    }
                }
                return component;
        }
    }

    public ActivityComponentManager(ComponentActivity activity) {
        this.mode = 1;
        this.activity = activity;
        this.dependencies = activity;
    }
}
