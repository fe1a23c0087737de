// Stand-in for the push SDK's will-display event: the notification about to be shown, and
// preventDefault() to keep it from showing.
package com.onesignal.notifications;

public interface INotificationWillDisplayEvent {
    INotification getNotification();

    void preventDefault();
}
