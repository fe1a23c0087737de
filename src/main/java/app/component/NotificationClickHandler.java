/*
 * Handles taps on push notifications by reading the notification's additional data. Only when that
 * data has a "screen" entry does it launch an OpenScreenCoroutine in the held scope, passing the
 * application and the whole data object. Taps without data, or without that key, do nothing.
 */
package app.component;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

import tormevan.app.RiderApplication;

import coroutines.CoroutineBuilders;

import com.onesignal.notifications.INotificationClickEvent;

import com.onesignal.notifications.INotificationClickListener;

public final class NotificationClickHandler implements INotificationClickListener {

    public NotificationClickHandler(CoroutineScope scope, RiderApplication application) {
        this.scope = scope;
        this.application = application;
    }

    public final CoroutineScope scope;
    public final RiderApplication application;

    @Override
    public final void onClick(INotificationClickEvent event) {
        // The additional data is what the sender put in the push beside its text.
        JSONObject additionalData = event.getNotification().getAdditionalData();
        // A push sent without additional data yields null here, so the tap is ignored instead of
        // failing on the has call.
        if (additionalData == null) {
            return;
        } else if (additionalData.has("screen")) {
            // Only notifications that name a target screen are routed.
            CoroutineBuilders.launch(
                    this.scope,
                    null,
                    0,
                    new OpenScreenCoroutine(this.application, additionalData, null),
                    3);
        }
    }
}
