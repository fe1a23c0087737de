/*
 * Holds a single static ComposableLambda, created once from the zone info screen lambda with a
 * fixed key and untracked.
 */
package zoneinfo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ThemeHolder {
    public static final ComposableLambda defaultTheme = ComposableLambdaKt.composableLambdaInstance(2116888288, false, ZoneInfoScreenLambdaKt.getZoneInfoScreenLambda());
}
