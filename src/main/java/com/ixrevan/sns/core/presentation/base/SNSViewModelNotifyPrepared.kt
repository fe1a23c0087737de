/*
 * Forwards to the view model's onPrepared callback with no added work.
 */
package com.ixrevan.sns.core.presentation.base

internal fun SNSViewModel<*>.notifyPrepared() {
    onPrepared()
}
