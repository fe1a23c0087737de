/*
 * Stand-in for the card payment SDK (com.stripe.android), which is not served: a billing service.
 * Nothing is paid here. A payment sheet or launcher that is shown answers "canceled" (unpaid)
 * unless a test's own call has set [StripeStandIn.payer], which plays the rider paying (and the
 * card processor telling the app's server about it).
 */
package com.stripe.android

import java.util.concurrent.CopyOnWriteArrayList

/** What the stand-in SDK was asked to do, and who pays: nobody, unless a test sets [payer]. */
object StripeStandIn {
    /**
     * Called with the client secret of each intent that the rider is asked to pay; true when paid,
     * false when the card is declined. Null (the default): the rider leaves without paying.
     */
    @Volatile
    @JvmStatic
    var payer: ((clientSecret: String) -> Boolean)? = null

    /** Client secrets of the intents shown to the rider, in order (payment sheet and launcher). */
    @JvmStatic
    val shown: MutableList<String> = CopyOnWriteArrayList()

    /** Puts everything back: no payer, nothing shown. */
    @JvmStatic
    fun reset() {
        payer = null
        shown.clear()
    }

    /** The outcome of showing an intent: null = canceled, true = paid, false = declined. */
    fun outcome(clientSecret: String): Boolean? {
        shown.add(clientSecret)
        return payer?.invoke(clientSecret)
    }
}
