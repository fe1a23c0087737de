/*
 * Calls build() on the caller's builder, which OkHttp rejects if it has no parts, then passes the
 * body to api.reportIssue.
 */
package app.vehicle.api

import okhttp3.MultipartBody

suspend fun VehicleRideRepository.upload(parts: MultipartBody.Builder) = api.reportIssue(parts.build())
