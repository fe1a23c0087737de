package tormevan.app.support

import com.google.android.gms.maps.model.LatLng
import flows.FlowAwait
import java.io.File
import listutil.ListHelpers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import reports.ReportFailureMapper
import reports.UploadReportCall
import requests.RequestFlow

/**
 * Builds the multipart issue report for the current vehicle and uploads it.
 */
internal fun submitVehicleReport(
    viewModel: ReportIssueViewModel,
    issueId: Int,
    location: LatLng?,
): suspend () -> Any? = {
    val repository = viewModel.repository
    val vehicleId = viewModel.args.vehicleId
    val value = viewModel.description.state.value as CharSequence
    val description = (if (value.length == 0) null else value) as String?
    val photos = ListHelpers.toArrayList(viewModel.photos.state.value as Iterable<*>)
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
    val upload = UploadReportCall(repository, builder, null)
    val failureMapper = ReportFailureMapper(repository, null)
    val dispatcher = repository.dispatcher
    FlowAwait.firstValue(RequestFlow(upload, dispatcher, null, failureMapper, 20).flow)
}
