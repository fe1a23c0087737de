/*
 * Runs when an AppCompat activity's context becomes available and does one of two setups, chosen
 * by kind. With kind 0 it wires the activity's Branch handling: it casts the target to
 * SecondActivity and, on the first call only, sets branchConfig to a BranchLifecycleObserver built
 * from the activity's component and its PreferencesStore provider. With any other kind it installs
 * the AppCompat view factory and then runs the delegate's onCreate with the state restored under
 * the "androidx:appcompat" key.
 */
package app.deeplink;

import android.content.Context;

import app.component.ActivityComponentImpl;
import app.preferences.PreferencesStore;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import tormevan.app.features.SecondActivity;

public final class BranchInitTask implements OnContextAvailableListener {
    public final int kind;
    public final AppCompatActivity target;

    public BranchInitTask(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (kind) {
            case 0:
                // Kind 0 requires the target to be a SecondActivity; any other activity type fails
                // this cast with a ClassCastException.
                SecondActivity activity = (SecondActivity) target;
                // The injected flag makes the observer get built only once, even if this listener
                // fires again for the same activity.
                if (!activity.injected) {
                    activity.injected = true;
                    ActivityComponentImpl component =
                            (ActivityComponentImpl) activity.generatedComponent();
                    activity.branchConfig = new BranchLifecycleObserver(
                            (SecondActivity) component.activity,
                            (PreferencesStore) component.retainedComponent.preferencesStoreProvider.get()
                    );
                }
                break;
            default:
                AppCompatDelegate delegate = target.getDelegate();
                delegate.installViewFactory();
                delegate.onCreate(target.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                break;
        }
    }
}
