/*
 * Callable that returns the ComponentProvider's provide() result. Every mode value takes the same
 * path, so mode does not change the outcome.
 */
package mlkit.common;

import java.util.concurrent.Callable;

import mlsdk.ComponentProvider;

public final class TaskCallable implements Callable {
    public final int mode;
    public final ComponentProvider component;

    public TaskCallable(ComponentProvider component, int mode) {
        this.mode = mode;
        this.component = component;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                return this.component.provide();
            case 1:
                return this.component.provide();
            case 2:
                return this.component.provide();
            default:
                return this.component.provide();
        }
    }
}
