package zoneinfo;

import composeui.RestartableLambda;

public abstract class ThemeHolder {
    /**
     * Shared composable lambda instance, built once and reused.
     */
    public static final RestartableLambda defaultTheme = new RestartableLambda(ZoneInfoScreenLambda.INSTANCE, false, 2116888288);
}
