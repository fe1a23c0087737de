/*
 * Compose-side lookup of a Hilt view model factory. hiltViewModelFactory reads a Context through
 * sc.m and unwraps it to the enclosing ComponentActivity. It then hands that activity and the
 * owner's default factory to HiltViewModelFactory.create. The three short methods below return
 * exactly what it returns.
 */
package app.ride.ui;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.HiltViewModelFactory;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import runtime.ComposerImpl;

public abstract class HiltViewModels {
    /**
     * Returns null when the owner has no default view model factory. Otherwise it builds the factory from the
     * enclosing ComponentActivity and the owner's default factory.
     */
    public static final ViewModelProvider.Factory hiltViewModelFactory(
            ViewModelStoreOwner owner,
            Composer composer) {
        ComposerImpl sc = ComposerImpl.of(composer);
        // Opened here and closed by sc.t(false) below. Both branches reach that call because the
        // method has a single return.
        sc.a0(1770922558);
        ViewModelProvider.Factory factory;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            Context context = (Context) sc.m(t1.P_2.b);
            ViewModelProvider.Factory defaultFactory = ((HasDefaultViewModelProviderFactory) owner)
                    .getDefaultViewModelProviderFactory();
            // Unwraps ContextWrapper layers until a ComponentActivity is found. A context that is
            // not a wrapper ends the search with an IllegalStateException that names it.
            while (true) {
                if (!(context instanceof ContextWrapper)) {
                    throw new IllegalStateException("Expected an activity context for creating a HiltViewModelFactory but instead found: " + context);
                } else if (context instanceof ComponentActivity) {
                    break;
                } else {
                    context = ((ContextWrapper) context).getBaseContext();
                }
            }
            factory = HiltViewModelFactory.create((ComponentActivity) context,
                    defaultFactory);
        } else {
            factory = null;
        }
        sc.t(false);
        return factory;
    }

    /** {@link #hiltViewModelFactory} under the names other screens call it by. */
    public static ViewModelProvider.Factory createViewModelFactory(ViewModelStoreOwner owner, Composer composer) {
        return hiltViewModelFactory(owner, composer);
    }

    /**
     * Same result as hiltViewModelFactory, including null when the owner lacks a default factory.
     */
    public static ViewModelProvider.Factory createFactory(ViewModelStoreOwner owner, Composer composer) {
        return hiltViewModelFactory(owner, composer);
    }

    /**
     * Also a direct pass-through, with identical null handling.
     */
    public static ViewModelProvider.Factory factory(ViewModelStoreOwner owner, Composer composer) {
        return hiltViewModelFactory(owner, composer);
    }
}
