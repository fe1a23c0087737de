/*
 * DetectorConfig pairs component settings with the executor selector that a detector is built
 * with.
 */
package vision.face;

import mlcommon.ExecutorSelector;

public final class DetectorConfig {
    public final RetainedComponentBuilder settings;
    public final ExecutorSelector executorProvider;

    public DetectorConfig(RetainedComponentBuilder settings, ExecutorSelector executorProvider) {
        this.settings = settings;
        this.executorProvider = executorProvider;
    }
}
