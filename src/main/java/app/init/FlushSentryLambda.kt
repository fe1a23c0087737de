/*
 * Calls w on the given AppComponents' sentry; returns no value.
 */
package app.init

suspend fun flushSentryLambda(component: AppComponents) {
    component.sentry.w()
}
