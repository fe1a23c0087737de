/*
 * Contract for sending a receive receipt for one notification, app and subscription; it may throw
 * JSONException.
 */
package app.receipts;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

public interface ReceiptApi {
    Object sendReceiveReceipt(String notificationId, String appId, String subscriptionId, Continuation<? super Unit> continuation) throws JSONException;
}
