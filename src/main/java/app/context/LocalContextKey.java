/*
 * Holds Compose's Context and Configuration composition locals in static fields, read once at
 * class load, so Java reads them as plain fields; the class is never instantiated.
 */
package app.context;

import android.content.Context;
import android.content.res.Configuration;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** Compose's Android composition locals, as Java reads them. */
public final class LocalContextKey {
    public static final ProvidableCompositionLocal<Context> LocalContext = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final ProvidableCompositionLocal<Configuration> LocalConfiguration = AndroidCompositionLocals_androidKt.getLocalConfiguration();

    private LocalContextKey() {
    }
}
