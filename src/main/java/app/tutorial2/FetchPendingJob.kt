package app.tutorial2

internal suspend fun fetchPendingJob(context: ServiceContext) {
    // Same body as fetchSessionJob: only calls w on the session.
    context.session.w()
}
