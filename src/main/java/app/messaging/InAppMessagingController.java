/*
 * Declares the in-app messaging operations: adding and removing string triggers singly, in bulk or
 * all at once; reading and setting a paused flag; and registering or removing click and lifecycle
 * listeners. Every method except addTrigger may throw Throwable.
 */
package app.messaging;

import java.util.Collection;
import java.util.Map;

public interface InAppMessagingController {
    void addTrigger(String key, String value);

    void addTriggers(Map<String, String> triggers) throws Throwable;

    void removeTriggers(Collection<String> key) throws Throwable;

    void removeTrigger(String key) throws Throwable;

    void clearTriggers() throws Throwable;

    boolean getPaused() throws Throwable;

    void setPaused(boolean paused) throws Throwable;

    void addClickListener(HomeRouteScreen listener) throws Throwable;

    void removeClickListener(HomeRouteScreen listener) throws Throwable;

    void addLifecycleListener(LifecycleListener lifecycleListener) throws Throwable;

    void removeLifecycleListener(LifecycleListener lifecycleListener) throws Throwable;
}
