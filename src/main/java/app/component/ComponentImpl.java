/*
 * A fragment-level component that adds no bindings of its own. It keeps the AppComponent and the
 * ActivityComponentImpl it was built from, and it forwards view-model factory requests to that
 * activity component.
 */
package app.component;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class ComponentImpl implements DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {
    public final ActivityComponentImpl scopeHolder;
    public final AppComponent component;

    public ComponentImpl(AppComponent appComponent, ActivityComponentImpl scope) {
        this.scopeHolder = scope;
        this.component = appComponent;
    }

    /** A fragment's view models come from its activity's view-model keys and builder. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates every call, so the fragment gets whatever the activity component returns for
        // the same request.
        return scopeHolder.getHiltInternalFactoryFactory();
    }

    /** Hilt's fragment component builder: one component per fragment, over its activity's scope. */
    public static final class Builder implements FragmentComponentBuilder {
        private final AppComponent appComponent;
        private final ActivityComponentImpl scope;

        /**
         * Package-private, so only code in app.component can create this builder.
         */
        Builder(AppComponent appComponent, ActivityComponentImpl scope) {
            this.appComponent = appComponent;
            this.scope = scope;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // The fragment is not stored. build() uses only the two constructor values, so each
            // build() call returns a new ComponentImpl over the same activity scope.
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new ComponentImpl(appComponent, scope);
        }
    }
}
