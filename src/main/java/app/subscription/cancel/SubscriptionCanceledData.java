package app.subscription.cancel;

import java.io.Serializable;

// Result payload sent when the subscription has been canceled.
public final class SubscriptionCanceledData implements Serializable {

    /**
     * Single shared instance; the payload has no fields and only signals a cancellation.
     */
    public static final SubscriptionCanceledData instance = new SubscriptionCanceledData();
}
