/*
 * Declares subscription management: adding and removing email and SMS subscriptions, adding or
 * updating a push token, registering handlers through the subscribe methods it overrides from i_2,
 * and reading or replacing the subscription list and the push subscription model.
 */
package app.subscriptions;

import com.onesignal.common.events.i_2;

public interface SubscriptionManager extends i_2 {
   void addEmailSubscription(String email);

   void removeEmailSubscription(String email);

   void addSmsSubscription(String sms);

   void removeSmsSubscription(String sms);

   void addOrUpdatePushSubscriptionToken(String token, PushToken pushToken);

   @Override
   void subscribe(Object handler);

   @Override
   void unsubscribe(Object handler);

   @Override
   boolean getHasSubscribers();

   SubscriptionList getSubscriptions();

   Subscription2 getPushSubscriptionModel();

   void setSubscriptions(SubscriptionList subscriptions);
}
