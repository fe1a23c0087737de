/*
 * Keeps one shared ComposableLambda around the ZoneSyncAction singleton, built once when the class
 * loads.
 */
package app.map.zones;

import compose.ComposableLambda;

public abstract class ConfigHolder {
    public static final ComposableLambda defaultConfig = new ComposableLambda(ZoneSyncAction.Companion.getINSTANCE(), false, 1469075988);

}
