/*
 * Copies a ConfigStateBuilder's value, type and three flags into typed final fields. A builder
 * entry of the wrong type fails here with ClassCastException, while null entries stay null.
 */
package app.camera.compose;

import text.ConfigStateBuilder;

public final class ConfigState {

    public final Long value;
    public final ConfigType type;
    public final Boolean primaryFlag;
    public final Boolean secondaryFlag;
    public final Boolean tertiaryFlag;

    public ConfigState(ConfigStateBuilder builder) {
        this.value = (Long) builder.value;
        this.type = (ConfigType) builder.type;
        this.primaryFlag = (Boolean) builder.primaryFlag;
        this.secondaryFlag = (Boolean) builder.secondaryFlag;
        this.tertiaryFlag = (Boolean) builder.tertiaryFlag;
    }
}
