package app.support

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.init.LocalizationManager
import app.location.LocationRepository
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi
import dialogs.DialogFactory
import java.io.File
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tormevan.app.support.DescriptionChanged
import tormevan.app.support.SupportActionHandler
import tormevan.app.support.submitVehicleReport
import tormevan.app.ui.screens.reportdamage.ReportDamageArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.vehicle.ReportIssueResponse
import tormevan.rider.data.vehicle.VehicleIssuesResponse
import app.vehicle.api.VehicleRideRepository

/**
 * The vehicle report of the support part (the view model the dependency graph builds as
 * SupportViewModel, with the vehicle repository): the issues that can be reported for the vehicle
 * of the route's arguments, the description (no longer than the server allows) and photos, and
 * the report sent with where the rider is. The server's answer is shown, and the form closes.
 */
class SupportViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationManager: LocalizationManager,
    val navigator: NavigationChannel,
    val repository: VehicleRideRepository,
    val requestHolder: DispatchAdapter,
    val location: LocationRepository,
) : ViewModel() {

    /** The vehicle reported (URL-encoded JSON under the route's argument). */
    val args: ReportDamageArgs = (savedStateHandle.get<String>("argumentPlaceholder")
        ?: throw Throwable("argumentPlaceholder not set")).let {
        Moshi.Builder().build().adapter(ReportDamageArgs::class.java).fromJson(URLDecoder.decode(it, "utf-8"))!!
    }

    private val issuesState = MutableStateFlow<VehicleIssuesResponse?>(null)

    /** The issues to choose from; null until they arrive. */
    val issues: StateFlow<VehicleIssuesResponse?> = issuesState.asStateFlow()

    val description = MutableStateFlow("")
    val photos = MutableStateFlow<List<File>>(emptyList())
    val loading = MutableStateFlow(false)

    init {
        requestHolder.launchWithDefaults(
            scope = viewModelScope,
            block = { repository.vehicleIssues(args.vehicleId) },
            onSuccess = { issuesState.value = it as VehicleIssuesResponse },
        )
    }

    /** The typed description; text longer than the server allows is not taken. */
    fun onDescriptionChanged(text: String) {
        val limits = issues.value ?: return
        SupportActionHandler(0, limits, { event: Any? ->
            if (event is DescriptionChanged) description.value = event.description
        }).invoke(text)
    }

    fun addPhoto(photo: File) {
        photos.value = photos.value + photo
    }

    fun removePhoto(photo: File) {
        photos.value = photos.value - photo
    }

    /** Sends the report of issue [issueId]; the answer is shown and the form closes. */
    fun submit(issueId: Int) {
        val where = location.latestLocation.value?.let { LatLng(it.latitude, it.longitude) }
        requestHolder.launchWithDefaults(
            scope = viewModelScope,
            start = { loading.value = true },
            block = submitVehicleReport(this, issueId, where),
            onSuccess = { answer ->
                val response = answer as ReportIssueResponse
                navigator.navigate(PopBackStackUpToCommand(ROUTE, true))
                navigator.navigate(DialogFactory.create(DialogArgs(message = response.message, title = response.messageTitle, dismissible = true)))
            },
            onFailure = {
                loading.value = false
                false
            },
        )
    }

    fun onBackClick() = navigator.navigate(PopBackStackUpToCommand(ROUTE, true))

    companion object {
        /** The report's route. */
        const val ROUTE = "reportDamageRoute/{argumentPlaceholder}"
    }
}
