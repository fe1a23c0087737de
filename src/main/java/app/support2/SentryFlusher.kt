package app.support2

import support.SupportClient

/**
 * Runs the session hub's handling of an ended session (sign out, go home); nothing is returned.
 */
internal suspend fun SentryFlusher(supportClient: SupportClient) {
    supportClient.holder.w()
}
