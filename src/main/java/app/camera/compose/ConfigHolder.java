/*
 * Holds the AppConfig taken from a ConfigWrapper's value by a cast.
 */
package app.camera.compose;

import adapter.ConfigWrapper;

public final class ConfigHolder {

    public final AppConfig config;

    public ConfigHolder(ConfigWrapper configWrapper) {
        this.config = (AppConfig) configWrapper.value;
    }
}
