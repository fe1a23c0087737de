package com.google.android.gms.auth.api.phone;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the SMS Retriever API of Google Play services (play-services-auth-api-phone, not
 * served here): getClient(context).startSmsRetriever() completes at once, and a message that
 * reaches the device is handed to the app as the real API does, as the SMS_RETRIEVED_ACTION
 * broadcast with the text in EXTRA_SMS_MESSAGE ({@link #deliver}: what the Play services process
 * would do when the message arrives).
 */
public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    /** The permission that the broadcast's sender holds. */
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }

    /** Hands [message] to the app's registered receivers, as the retriever does when it arrives. */
    public static void deliver(Context context, String message) {
        Intent intent = new Intent(SMS_RETRIEVED_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_SMS_MESSAGE, message);
        // Sent under the sender permission that the app's receiver requires (the retriever holds
        // it); the test host hands such a broadcast only to receivers that name the same one.
        context.sendBroadcast(intent, SEND_PERMISSION);
    }
}
