/*
 * Builds a CacheBuilder for pageIndex from the owner's rideConfig and suspends until the first
 * value of its dataState flow, which becomes the lambda's result. Label 0 builds and starts that
 * work, and label 1 hands back the value delivered on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tormevan.subscriptions

import app.cache3.CacheBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import kotlin.coroutines.jvm.internal.SuspendLambda
import subscription.FetchSubscriptionsCoroutine
import subscription.PurchaseSubscriptionCoroutine

internal class FetchCoroutine(
    val owner: SubscriptionViewModel,
    val pageIndex: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        FetchCoroutine(owner, pageIndex, completion as Continuation<Any?>)

    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as FetchCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val config = owner.rideConfig
                // Set before starting, so a resume after suspension returns the delivered value
                // instead of building a second CacheBuilder.
                label = 1
                val fetch = PurchaseSubscriptionCoroutine(
                    config, pageIndex
                )
                // One config object backs the purchase, the error parser and the session fallback.
                val callback = PurchaseErrorParser(config)
                val purchase = FetchSubscriptionsCoroutine(
                    config
                )
                // Returns the first value directly when the flow emits without suspending;
                // otherwise returns the suspension marker, which the caller passes up.
                return (suspend {
                    CacheBuilder(fetch, config.dispatcher, callback, purchase)
                        .dataState.first()
                }).startCoroutineUninterceptedOrReturn(this)
            }

            1 -> {
                // A failed result rethrows here, so errors surface to whoever awaits this lambda.
                return result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
