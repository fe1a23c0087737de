// Stand-in for the push SDK's notification (see INotificationClickListener): its text and the data
// the sender added to it.
package com.onesignal.notifications;

import org.json.JSONObject;

public interface INotification {
    String getTitle();

    String getBody();

    /** The sender's extra data, or null. */
    JSONObject getAdditionalData();
}
