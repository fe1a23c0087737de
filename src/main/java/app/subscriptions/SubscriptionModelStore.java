/*
 * Keeps subscription models under the key "subscriptions" through q_2, backed by the given
 * KeyValueStore and MultimapOwner.INSTANCE. A replacement tagged anything but "HYDRATE" goes
 * straight to q_2. A hydration first looks up the stored model with the same id as the incoming
 * push subscription, copies its device fields onto that incoming model, and only then replaces.
 */
package app.subscriptions;

import com.onesignal.common.modeling.q_2;

import java.util.Iterator;
import java.util.List;

import settings2.KeyValueStore;

public final class SubscriptionModelStore extends q_2 {
   public SubscriptionModelStore(KeyValueStore store) {
      super(MultimapOwner.INSTANCE, "subscriptions", store);
   }

   @Override
   public void replaceAll(List models, String tag) {
      if (!tag.equals("HYDRATE")) {
         super.replaceAll(models, tag);
      } else {
         // The incoming list stays locked for both the scan and the replacement, so other code
         // that synchronizes on it cannot change it between the two.
         synchronized(models) {
            Iterator iterator = models.iterator();

            // On hydration the first push subscription keeps the device fields already stored locally.
            while(true) {
               if (iterator.hasNext()) {
                  Subscription2 subscription = (Subscription2)iterator.next();
                  if (subscription.getType() != SubscriptionType.PUSH) {
                     continue;
                  }

                  // The lookup uses the incoming id; with no stored match nothing is copied and
                  // the incoming values stand.
                  Subscription2 model = (Subscription2)this.get(subscription.getId());
                  if (model == null) {
                     break;
                  }

                  subscription.setSdk(model.getSdk());
                  subscription.setDeviceOS(model.getDeviceOS());
                  subscription.setCarrier(model.getCarrier());
                  subscription.setAppVersion(model.getAppVersion());
                  subscription.setStatus(model.getStatus());
                  break;
               }
               // Reached once the list runs out without a push entry; the scan ends after the
               // first push entry either way, so later push entries are never patched.
               break;
            }

            super.replaceAll(models, tag);
         }
      }

   }
}
