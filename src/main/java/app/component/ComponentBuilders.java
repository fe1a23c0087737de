/*
 * Each builder collects the values Hilt hands it through setter calls that return the builder
 * itself, then build() turns them into a new component object. All three builders hold the app
 * component. The activity and view-model builders also hold the retained component, so what they
 * build is tied to it. Setters only store their argument, so a value that was never set is still
 * null when build() reads it.
 */
package app.component;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * The builders Hilt's managers ask the graph for: the retained component of an activity (on the
 * app component), the activity's component (on the retained one) and a view model's component
 * (on both, with the view model's saved state).
 */
public final class ComponentBuilders {
    /**
     * Only a holder for the nested builders; it is never instantiated.
     */
    private ComponentBuilders() {
    }

    public static final class Retained implements ActivityRetainedComponentBuilder {
        private final AppComponent appComponent;

        Retained(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // Calling getClass on a null holder throws NullPointerException; otherwise the holder
            // is dropped, as build() needs only the app component.
            holder.getClass();
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Each call makes a new AppComponentImpl over the same app component.
            return new AppComponentImpl(appComponent);
        }
    }

    public static final class ForActivity implements ActivityComponentBuilder {
        private final AppComponent appComponent;
        private final AppComponentImpl retained;
        /**
         * Null until activity() runs; build() passes whatever is held at that time.
         */
        private Activity activity;

        ForActivity(AppComponent appComponent, AppComponentImpl retained) {
            this.appComponent = appComponent;
            this.retained = retained;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            app.camera.compose.P2_2.a(Activity.class, activity);
            return new ActivityComponentImpl(appComponent, retained, activity);
        }
    }

    public static final class ForViewModel implements ViewModelComponentBuilder {
        private final AppComponent appComponent;
        private final AppComponentImpl retained;
        private SavedStateHandle savedStateHandle;
        /**
         * Only the call in build() reads the lifecycle; the component built there gets the app
         * component, the retained component and the saved state.
         */
        private ViewModelLifecycle lifecycle;

        ForViewModel(AppComponent appComponent, AppComponentImpl retained) {
            this.appComponent = appComponent;
            this.retained = retained;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Storing replaces any handle set earlier on this builder.
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            app.camera.compose.P2_2.a(SavedStateHandle.class, savedStateHandle);
            app.camera.compose.P2_2.a(ViewModelLifecycle.class, lifecycle);
            return new ActivityComponent(appComponent, retained, savedStateHandle);
        }
    }
}
