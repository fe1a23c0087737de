package app.ride.ui;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;

public abstract class HiltViewModels {
    /**
     * Wraps the radius and a solid-colour brush built from the colour.
     */
    public static final o0.p_2 paddingValues(
            float radius,
            long color) {
        return new o0.p_2(radius, new app.lambda.W_2(color));
    }

    /**
     * Returns null when the owner is not of the w_2 type. Otherwise it builds the factory from the
     * enclosing ComponentActivity and the owner's default factory.
     */
    public static final pf.e_2 hiltViewModelFactory(
            androidx.lifecycle.K0_2 owner,
            L0.m_2 composer) {
        L0.q_2 sc = (L0.q_2) composer;
        sc.a0(1770922558);
        pf.e_2 factory;
        if (owner instanceof androidx.lifecycle.w_2) {
            Context context = (Context) sc.m(t1.P_2.b);
            androidx.lifecycle.H0_2 defaultFactory = ((androidx.lifecycle.w_2) owner)
                    .getDefaultViewModelProviderFactory();
            // Unwraps ContextWrapper layers until a ComponentActivity is found. A context that is
            // not a wrapper before that point throws.
            while (true) {
                if (!(context instanceof ContextWrapper)) {
                    throw new IllegalStateException("Expected an activity context for creating a HiltViewModelFactory but instead found: " + context);
                } else if (context instanceof ComponentActivity) {
                    break;
                } else {
                    context = ((ContextWrapper) context).getBaseContext();
                }
            }
            factory = pf.e_2.a((ComponentActivity) context,
                    defaultFactory);
        } else {
            factory = null;
        }
        sc.t(false);
        return factory;
    }
}
