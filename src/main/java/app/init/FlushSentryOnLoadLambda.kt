/*
 * Calls w on the ProfileRepository's sentry; returns no value.
 */
package app.init

suspend fun flushSentryOnLoadLambda(component: ProfileRepository) {
    component.sentry.w()
}
