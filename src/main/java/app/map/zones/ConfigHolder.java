package app.map.zones;

import composable.ComposableLambda;

/**
 * Holds a single shared composable built once at class load.
 */
public abstract class ConfigHolder {
    public static final ComposableLambda defaultConfig = new ComposableLambda(ZoneSyncAction.INSTANCE, false, 1469075988);

}
