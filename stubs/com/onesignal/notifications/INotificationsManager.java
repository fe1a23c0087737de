// Stand-in for the push SDK's notifications manager (OneSignal.Notifications): the app registers its
// click and foreground listeners and clears the notifications shown.
package com.onesignal.notifications;

public interface INotificationsManager {
    void addClickListener(INotificationClickListener listener);

    void addForegroundLifecycleListener(INotificationLifecycleListener listener);

    void clearAllNotifications();
}
