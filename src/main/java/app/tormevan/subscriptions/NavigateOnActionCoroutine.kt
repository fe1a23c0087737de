/*
 * Reacts to an ApiErrorResult by matching its code against three codes kept on the owner. One
 * restarts the subscription flow for the selected subscription, one sends a command to the wallet
 * route, and one sends a command to the payment method route. Unmatched codes do nothing, and the
 * result is true on every path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tormevan.subscriptions

import api.ApiErrorResult
import app.navigation3.NavigateToCommand
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletArgs

internal class NavigateOnActionCoroutine(
    val owner: SubscriptionViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var input: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = NavigateOnActionCoroutine(owner, completion as Continuation<Any?>)
        // invoke runs the copy made here, so the argument must be stored on it, not on the
        // receiving instance.
        cont.input = value
        return cont
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as ApiErrorResult, p2 as Continuation<*>) as NavigateOnActionCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val res = input as ApiErrorResult
        val o = owner
        when (res.code) {
            o.purchaseConfirmationResultCode -> {
                // With no subscription selected it returns early; the cast assumes uiState holds a
                // SubscriptionViewState.
                val selected = (o.uiState.value as SubscriptionViewState).selectedSubscription ?: return true
                o.launchSubscriptionFlow(selected.id)
            }
            o.openWalletResultCode -> {
                o.eventChannel
                    .send(route("walletRoute", WalletArgs::class.java,
                        WalletArgs("SHARING")
                    ))
            }
            o.openPaymentMethodResultCode -> {
                // A positive amount is passed as is and anything else as null: 1500 stays 1500,
                // while 0 becomes null.
                val amount = o.openPaymentMethodAmount
                o.eventChannel
                    .send(route("paymentMethodRoute", PaymentMethodArgs::class.java, PaymentMethodArgs(
                        "SHARING",
                        if (amount > 0L) amount else null,
                        true,
                        true
                    )))
            }
        }
        return true
    }

    /** The command that opens [name] with [args] (URL-encoded JSON, as the graph's routes take them). */
    private fun <T> route(name: String, type: Class<T>, args: T): NavigateToCommand {
        val json = Moshi.Builder().build().adapter(type).toJson(args)
        // URLEncoder uses form encoding, so the JSON's quotes and braces are percent-escaped and
        // spaces become '+'.
        return NavigateToCommand("$name/" + URLEncoder.encode(json, "utf-8"), null, null)
    }
}
