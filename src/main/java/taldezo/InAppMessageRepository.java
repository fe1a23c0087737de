/*
 * Suspend-style storage contract for in-app messages: list the stored ones, save one, and clean
 * the cached entries through cleanCachedTaldeZo, each finishing through a Continuation.
 */
package taldezo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.onesignal.inAppMessages.internal.InAppMessage;

import java.util.List;

public interface InAppMessageRepository {
    Object cleanCachedTaldeZo(Continuation<? super Unit> continuation);

    Object listTaldeZo(Continuation<? super List<InAppMessage>> continuation);

    Object saveInAppMessage(InAppMessage inAppMessage, Continuation<? super Unit> continuation);
}
