/*
 * Backs a t_2 store with a q_2 built from EntrySetView.INSTANCE, the name "identity" and the
 * supplied KeyValueStore.
 */
package app.identity;

import com.onesignal.common.modeling.q_2;
import com.onesignal.common.modeling.t_2;
import settings2.KeyValueStore;

public final class IdentityModelStore extends t_2 {
    public IdentityModelStore(KeyValueStore store) {
        super(new q_2(EntrySetView.INSTANCE, "identity", store));
    }
}
