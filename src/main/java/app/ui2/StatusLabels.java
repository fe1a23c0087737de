/*
 * Picks a localized status label for a composable. The first index from 0 to 6 for which
 * StatusBits.hasBit(i, n) holds selects a string resource, and if none holds the result is an
 * empty string.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import runtime.ComposerImpl;
import app.context.LocalContextKey;

public abstract class StatusLabels {
    public static final int STYLE_NONE = 0;

    public static final String getStatusLabel(Composer composer, int i) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.startReplaceableGroup(-726638443);
        // Reading LocalConfiguration subscribes this group to configuration changes, so the label
        // is looked up again when, for example, the locale changes.
        composerImpl.consume(LocalContextKey.LocalConfiguration);
        Resources resources = ((Context) composerImpl.consume(LocalContextKey.LocalContext)).getResources();
        Resources resourcesVar = resources;
        // The numbers below are string resource ids.
        String string;
        // Indices are checked in ascending order, and the first match wins: if indices 1 and 4
        // both hold, the label for 1 is returned.
        if (StatusBits.hasBit(i, 0)) {
            string = resources.getString(2132017963);
        } else if (StatusBits.hasBit(i, 1)) {
            string = resourcesVar.getString(2132017226);
        } else if (StatusBits.hasBit(i, 2)) {
            string = resourcesVar.getString(2132017227);
        } else if (StatusBits.hasBit(i, 3)) {
            string = resourcesVar.getString(2132017271);
        } else if (StatusBits.hasBit(i, 4)) {
            string = resourcesVar.getString(2132017275);
        } else if (StatusBits.hasBit(i, 5)) {
            string = resourcesVar.getString(2132017984);
        } else {
            string = StatusBits.hasBit(i, 6) ? resourcesVar.getString(2132017983) : "";
        }
        String string2 = string;
        // Closes the replaceable group opened at the start; it has to run on every branch before
        // returning.
        composerImpl.end(false);
        return string2;
    }
}
