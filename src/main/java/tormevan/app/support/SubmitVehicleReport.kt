package tormevan.app.support

import com.google.android.gms.maps.model.LatLng
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.support.SupportViewModel

/**
 * Builds the multipart issue report for the current vehicle and uploads it.
 */
internal fun submitVehicleReport(
    viewModel: SupportViewModel,
    issueId: Int,
    location: LatLng?,
): suspend () -> Any? = {
    val repository = viewModel.repository
    val vehicleId = viewModel.args.vehicleId
    val value = viewModel.description.value as CharSequence
    val description = (if (value.length == 0) null else value) as String?
    val photos = ArrayList(viewModel.photos.value)
    val longitude: Double? = if (location != null) location.longitude else null
    val latitude: Double? = if (location != null) location.latitude else null
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("vehicle_id", vehicleId.toString())
        .addFormDataPart("issue_id", issueId.toString())
    if (description != null) {
        builder.addFormDataPart("description", description)
    }
    if (longitude != null && latitude != null) {
        builder.addFormDataPart("user_longitude", longitude.toString())
        builder.addFormDataPart("user_latitude", latitude.toString())
    }
    photos.forEachIndexed { _, photo ->
        val file = photo as File
        // Every photo uses the same file name under the repeated "images" field, so the parts
        // differ only by position.
        builder.addFormDataPart(
            "images",
            "vehicle_report.jpg",
            file.asRequestBody("image/jpeg".toMediaTypeOrNull()),
        )
    }
    // Sent on the repository's dispatcher; an ended session signs out and goes home.
    repository.reportIssue(builder)
}
