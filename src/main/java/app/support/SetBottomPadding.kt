/*
 * Applies the bottom padding captured at construction to Intercom's client on each call.
 */
package app.support

import io.intercom.android.sdk.Intercom

class SetBottomPadding(private val bottomPadding: Int) : () -> Unit {
    override fun invoke() {
        Intercom.client().setBottomPadding(bottomPadding)
    }
}
