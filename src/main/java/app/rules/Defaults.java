/*
 * Builds one shared DefaultRegistry when the class loads, passing the single Registry instance
 * into all five constructor slots.
 */
package app.rules;

import app.registry.DefaultRegistry;

import app.collections.Registry;

public abstract class Defaults {
    public static final DefaultRegistry defaultConfig;

    static {
        Registry registry = Registry.INSTANCE;
        defaultConfig = new DefaultRegistry(registry, registry, registry, registry, registry);
    }
}
