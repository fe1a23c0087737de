/*
 * Builds one shared ComposableLambda around ScanPreview.INSTANCE, once, when the class loads.
 */
package app.codescan;

import T0.ComposableLambda;

public abstract class StateDefaults {
    public static final ComposableLambda defaultStates;
    static {
        ScanPreview scanPreview = ScanPreview.INSTANCE;
        defaultStates = new ComposableLambda(scanPreview, false, 982336094);
    }
}
