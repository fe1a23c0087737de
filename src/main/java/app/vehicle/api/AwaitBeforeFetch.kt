/*
 * Suspending repository extension whose only step is calling sentry.w().
 */
package app.vehicle.api

suspend fun VehicleRideRepository.awaitBeforeFetch() {
    sentry.w()
}
