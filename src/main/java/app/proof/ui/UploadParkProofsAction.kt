/*
 * Builds a multipart form from the view model's scooter id, an optional position and the current
 * photo list, then passes it to the scope's upload call and returns that call's result.
 */
package app.proof.ui

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadParkProofsAction(private val viewModel: EndRidePhotoViewModel, private val latLng: LatLng?, private val location: Location?) {

    suspend operator fun invoke(): Any? {
        val scooterId = viewModel.args.scooterId
        val currentLongitude = latLng?.longitude
        val currentLatitude = latLng?.latitude
        // Converts the fix time from milliseconds to whole seconds, so 5999 ms gives 5, and gives
        // 0 when there is no location.
        val currentUnixTimeSeconds: Int = (location?.time?.div(1000) ?: 0L).toInt()

        val photoList = viewModel.photoList.value

        val multipartBody: MultipartBody.Builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("scooter_id", scooterId.toString())

        // Position fields are added only when both coordinates exist, and the timestamp then goes
        // in even if it fell back to 0.
        if (currentLongitude != null && currentLatitude != null) {
            multipartBody
                .addFormDataPart("user_longitude", currentLongitude.toString())
                .addFormDataPart("user_latitude", currentLatitude.toString())
                .addFormDataPart("user_location_timestamp", currentUnixTimeSeconds.toString())
        }

        // Each photo becomes its own part under the same field name and file name, sent as JPEG.
        photoList.forEach {
            multipartBody.addFormDataPart(
                "park_proof_files",
                "park_proof_file.jpg",
                it.asRequestBody("image/jpeg".toMediaTypeOrNull()),
            )
        }

        return viewModel.scope.uploadParkProofs(multipartBody)
    }
}
