/*
 * Decides, as a OneSignal notification lifecycle listener, whether a notification about to be
 * displayed is shown. It reads the notification's additional data and calls preventDefault unless
 * a true showInForeground flag is present. Any exception is rethrown unchanged through
 * sneakyThrow, so the listener needs no throws clause.
 */
package app.device2;

import com.onesignal.notifications.INotificationLifecycleListener;
import com.onesignal.notifications.INotificationWillDisplayEvent;

import org.json.JSONObject;

public final class NotificationDisplayHandler implements INotificationLifecycleListener {
    // Only notifications flagged with showInForeground are shown while the app is open.
    @Override
    public final void onWillDisplay(INotificationWillDisplayEvent event) {
        try {
            INotificationWillDisplayEvent willDisplayEvent = event;
            JSONObject additionalData = willDisplayEvent.getNotification().getAdditionalData();
            // Null data, a missing key or a false value all call preventDefault; a value
            // getBoolean cannot read as a boolean throws JSONException instead.
            if (additionalData == null || !additionalData.has("showInForeground") || !additionalData.getBoolean("showInForeground")) {
                willDisplayEvent.preventDefault();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as-is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
