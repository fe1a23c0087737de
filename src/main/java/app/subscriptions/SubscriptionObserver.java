/*
 * Callbacks for a subscription model being added, removed or changed, where a change also carries
 * a k_2 argument.
 */
package app.subscriptions;

import com.onesignal.common.modeling.k_2;

import usersubscriptions.SubscriptionModel;

public interface SubscriptionObserver {
   void onSubscriptionAdded(SubscriptionModel subscription);

   void onSubscriptionRemoved(SubscriptionModel subscription);

   void onSubscriptionChanged(SubscriptionModel subscription, k_2 args);
}
