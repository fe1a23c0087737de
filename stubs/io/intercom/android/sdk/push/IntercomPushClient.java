// Stand-in for the customer-chat SDK's push client (io.intercom.android:intercom-sdk), which Maven
// Central does not serve: it keeps the device's push token in memory and recognises the chat
// service's pushes by their "receiver" field; nothing is sent anywhere and no notification is shown.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IntercomPushClient {
    private static volatile String token;
    private static final List<Map<String, String>> handled = Collections.synchronizedList(new ArrayList<>());

    public void sendTokenToIntercom(Application application, String token) {
        IntercomPushClient.token = token;
    }

    /** A push of the chat service names it as its receiver, as the real service's pushes do. */
    public boolean isIntercomPush(Map<String, String> data) {
        return data != null && "intercom_sdk".equals(data.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> data) {
        handled.add(data);
    }

    /** The last push token handed over, or null. */
    public static String getToken() {
        return token;
    }

    /** The chat pushes handled so far, oldest first. */
    public static List<Map<String, String>> getHandledPushes() {
        synchronized (handled) {
            return new ArrayList<>(handled);
        }
    }
}
