/*
 * Holds one shared a_2, built once at class load from DefaultsContentLambda's single instance.
 */
package app.settings;

import T0.a_2;

public abstract class Defaults {
    public static final a_2 config;

    static {
        DefaultsContentLambda content = DefaultsContentLambda.INSTANCE;
        config = new a_2(content, false, 1866115768);
    }
}
