// Stand-in for the push SDK's click listener (com.onesignal:OneSignal, not served here): told when the
// rider taps one of the app's push notifications.
package com.onesignal.notifications;

public interface INotificationClickListener {
    void onClick(INotificationClickEvent event);
}
