package app.support2

/**
 * Suspends until the holder's loadCoroutine completes; nothing is returned.
 */
internal suspend fun SentryFlusher(supportClient: SupportClient) {
    supportClient.holder.loadCoroutine()
}
