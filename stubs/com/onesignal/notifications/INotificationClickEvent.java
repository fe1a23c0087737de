// Stand-in for the push SDK's click event (see INotificationClickListener): the tapped notification.
package com.onesignal.notifications;

public interface INotificationClickEvent {
    INotification getNotification();
}
