/*
 * Holds an unchangeable copy of eleven settings read once from a ConfigBuilder: text fields, an
 * icon list, three flags and two dimensions.
 */
package app.camera.compose;

import config.ConfigBuilder;

public final class ConfigurationData {
    public final Boolean cancelable;
    public final Boolean dismissible;
    public final Boolean fullscreen;
    public final ImmutableListBase icon;
    public final String title;
    public final String subtitle;
    public final String message;
    public final String buttonLabel;
    public final String footer;
    public final Integer width;
    public final Integer height;

    /**
     * Each builder field is cast to its declared type, so a value of the wrong type throws
     * ClassCastException here. Nulls pass through, which leaves the boxed Boolean and Integer
     * fields null. The icon reference is shared with the builder, not duplicated.
     */
    public ConfigurationData(ConfigBuilder builder) {
        this.title = (String) builder.title;
        this.subtitle = (String) builder.subtitle;
        this.message = (String) builder.message;
        this.footer = (String) builder.footer;
        this.icon = (ImmutableListBase) builder.icon;
        this.buttonLabel = (String) builder.buttonLabel;
        this.cancelable = (Boolean) builder.cancelable;
        this.dismissible = (Boolean) builder.dismissible;
        this.fullscreen = (Boolean) builder.fullscreen;
        this.width = (Integer) builder.width;
        this.height = (Integer) builder.height;
    }
}
