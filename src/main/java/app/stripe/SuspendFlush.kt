/*
 * Calls w on the holder's tagged object from a suspending context.
 */
package app.stripe

internal class SuspendFlush(private val owner: StripeServiceHolder) {

    suspend operator fun invoke() {
        owner.tagged.w()
    }
}
