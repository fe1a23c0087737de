/*
 * Edits the owner's user-profile data store with SetSubscriptionsDefaultAreaId for loadType and a
 * null value, then finishes with Unit. label records where a resume continues: 0 starts the edit,
 * and 1 only checks its outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tormevan.subscriptions

import app.preferences.SetSubscriptionsDefaultAreaId
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class CollectLoadCoroutine(
    val owner: SubscriptionViewModel,
    val loadType: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Any value other than 0 or 1 makes invokeSuspend throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CollectLoadCoroutine(owner, loadType, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as CollectLoadCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val ds = owner.userProfile.dataStore
                // Set before the edit starts, so a resume after suspension lands in branch 1
                // instead of editing again.
                label = 1
                val outcome = (suspend { ds.edit(SetSubscriptionsDefaultAreaId(loadType, null) as suspend (MutablePreferences) -> Unit) }).startCoroutineUninterceptedOrReturn(this)
                // On suspension the marker goes to the caller and this object is resumed later;
                // otherwise control falls through to return Unit.
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
