package modules;

import android.content.Context;

/** The application context the app's dependency graph is built with ({@link #a}). */
public final class ApplicationModule {
    public final Context a;

    public ApplicationModule(Context applicationContext) {
        this.a = applicationContext;
    }
}
