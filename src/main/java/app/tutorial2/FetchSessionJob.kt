package app.tutorial2

internal suspend fun fetchSessionJob(context: ServiceContext) {
    // Only calls w on the session; nothing is returned.
    context.session.w()
}
