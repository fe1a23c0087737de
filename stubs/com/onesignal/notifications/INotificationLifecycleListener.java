// Stand-in for the push SDK's lifecycle listener (com.onesignal:OneSignal, not served here): told
// before a push notification is shown while the app is in the foreground.
package com.onesignal.notifications;

public interface INotificationLifecycleListener {
    void onWillDisplay(INotificationWillDisplayEvent event);
}
