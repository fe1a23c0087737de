/*
 * Callback contract for queuing results of several shapes (details, full details with code and
 * note, resources, submissions), plus a clear() call.
 */
package events;

public interface ResultListener {
    void clear();

    void enqueueDetails(String id, String name, PaymentDetails paymentDetails, String value, String extra);

    void enqueueFullDetails(String id, String name, PaymentDetails paymentDetails, String value, String extra, Integer code, String note);

    void enqueueResource(String id, String name, String value, ResourceRef resourceRef);

    void enqueueSubmission(String id, String name, String value, ResourceRef resourceRef);
}
