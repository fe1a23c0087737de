/*
 * Contract to queue a receive receipt, keyed only by notification ID.
 */
package app.receipts;

public interface ReceiptQueue {
    void enqueueReceiveReceipt(String notificationId);
}
