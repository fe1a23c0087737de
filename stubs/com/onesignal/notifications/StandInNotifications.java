// Stand-in for the push SDK's notifications (com.onesignal:OneSignal, not served here): no push
// service is reached. The listeners the app registers are kept; a notification "arrives" when a
// test or the start command hands it to receive(), and is "tapped" with click(). A foreground
// notification is shown unless a lifecycle listener prevents it.
package com.onesignal.notifications;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInNotifications implements INotificationsManager {
    private final List<INotificationClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final List<INotificationLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private final List<INotification> shown = new CopyOnWriteArrayList<>();

    @Override
    public void addClickListener(INotificationClickListener listener) {
        clickListeners.add(listener);
    }

    @Override
    public void addForegroundLifecycleListener(INotificationLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    @Override
    public void clearAllNotifications() {
        shown.clear();
    }

    /** A notification arrives while the app is open: shown unless a listener prevents it. */
    public boolean receive(INotification notification) {
        boolean[] prevented = {false};
        INotificationWillDisplayEvent event = new INotificationWillDisplayEvent() {
            @Override
            public INotification getNotification() {
                return notification;
            }

            @Override
            public void preventDefault() {
                prevented[0] = true;
            }
        };
        for (INotificationLifecycleListener listener : lifecycleListeners) {
            listener.onWillDisplay(event);
        }
        if (!prevented[0]) {
            shown.add(notification);
        }
        return !prevented[0];
    }

    /** The rider taps the notification: every click listener is told. */
    public void click(INotification notification) {
        INotificationClickEvent event = () -> notification;
        for (INotificationClickListener listener : clickListeners) {
            listener.onClick(event);
        }
    }

    /** The notifications shown and not cleared, oldest first. */
    public List<INotification> shown() {
        return new ArrayList<>(shown);
    }
}
