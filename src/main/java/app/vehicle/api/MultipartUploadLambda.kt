/*
 * Builds the multipart body on each call and posts it to endRideWithBody.
 */
package app.vehicle.api

import okhttp3.MultipartBody

suspend fun VehicleRideRepository.endRideWithPhoto(bodyBuilder: MultipartBody.Builder) =
    api.endRideWithBody(bodyBuilder.build())
