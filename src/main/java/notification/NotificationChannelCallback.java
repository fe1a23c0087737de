/*
 * Creates a notification channel from a spec, returning a string, and processes a JSON array of
 * channels.
 */
package notification;

import org.json.JSONArray;

import channels.NotificationChannelSpec;

public interface NotificationChannelCallback {

    String createNotificationChannel(NotificationChannelSpec startNotificationId);

    void processChannelList(JSONArray channels);

}
