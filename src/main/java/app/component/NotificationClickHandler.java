package app.component;

import androidx.lifecycle.J_2;

import org.json.JSONObject;

import tormevan.app.RiderApplication;

import coroutines.CoroutineBuilders;

import notification.NotificationClickEvent;

import notification.NotificationClickListener;

/**
 * Routes notification taps to a screen. Work starts on the given scope rather than running in the
 * click callback, so the callback returns immediately.
 */
public final class NotificationClickHandler implements NotificationClickListener {

    public NotificationClickHandler(J_2 scope, RiderApplication application) {
        this.scope = scope;
        this.application = application;
    }

    public final J_2 scope;
    public final RiderApplication application;

    @Override
    public final void onClick(NotificationClickEvent event) {
        // The event and its notification are cast to SDK implementation types to read the
        // additional data. Any other implementation would fail here with a ClassCastException.
        JSONObject additionalData = ((com.onesignal.notifications.internal.e_2) ((com.onesignal.notifications.internal.f_2) event)
                .getNotification()).getAdditionalData();
        // Notifications with no additional data, or with data that lacks a "screen" key, are
        // ignored without any error.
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
