package app.proof.ui

import android.location.Location
import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import app.ride.routeWithArgs
import app.vehicle.api.EndRideError
import app.vehicle.api.VehicleRideRepository
import com.google.android.gms.maps.model.LatLng
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody
import tormevan.app.ui.screens.endridephoto.EndRidePhotoArgs
import tormevan.app.ui.screens.welnotia.WelnoTiaArgs

/*
 * The pieces the end-ride photo view model is built from, under the names it uses for them.
 */

/** The photos to take (each with its title and hint), one step each. */
val EndRidePhotoArgs.steps: List<List<String>>
    get() = endRidePhotoTexts

/** The vehicle whose ride ends (the server's scooter id). */
val EndRidePhotoArgs.scooterId: Int
    get() = vehicleId

/** The vehicle API the ride ends through. */
val EndRidePhotoViewModel.scope: VehicleRideRepository
    get() = vehicleApi

/** Ends the ride with the park proof photos and the rider's position in [parts]. */
suspend fun VehicleRideRepository.uploadParkProofs(parts: MultipartBody.Builder): EndRideError = finishRideWithPhoto(parts)

/** The screen's handlers of the view model: [ScanFileLambda] of [kind] (0: the start handler). */
class ViewModelActions(private val viewModel: EndRidePhotoViewModel, private val kind: Int) : (CoroutineContext) -> Unit {
    override fun invoke(context: CoroutineContext) {
        ScanFileLambda(viewModel, kind).invoke(context)
    }
}

/**
 * While the screen shows: the answers of the dialogs it opens are handled ([NavigationResultCollector])
 * and the rider's position is kept up to date, so the ride ends where the rider is.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class EndRidePhotoCoroutine(private val viewModel: EndRidePhotoViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (NavigationResultCollector(viewModel, null) as suspend (CoroutineScope) -> Any?).invoke(scope)
        viewModel.locationRepository.resumeLocationUpdates(scope)
    }
}

/** The end-ride request: the photos taken, the vehicle and the rider's position. */
@Suppress("UNUSED_PARAMETER")
class EndRideRequest(
    private val viewModel: EndRidePhotoViewModel,
    private val latLng: LatLng?,
    private val location: Location?,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = UploadParkProofsAction(viewModel, latLng, location).invoke()
}

/** When the end-ride request is over (answered or failed): the done button stops loading. */
class ViewModelCallback(private val kind: Int, private val viewModel: EndRidePhotoViewModel) : () -> Any? {
    override fun invoke(): Any? {
        viewModel.runAction(null, PhotoStateUpdates.afterLocationPrompt)
        return Unit
    }
}

/** Changes of the photo screen's state. */
object PhotoStateUpdates {
    /** The done button stops loading (the end-ride request is over or waits for the location). */
    @JvmField
    val afterLocationPrompt: (ScanIdViewState) -> ScanIdViewState = { it.copy(doneButtonLoading = false) }
}

/**
 * The photo of step [number] (1-based; [index] = number - 1 in [photos]) is to be taken again: it
 * is shown as the current one and the done button hides until it is retaken.
 */
class PhotoSelection(
    private val index: Int,
    private val photos: List<*>,
    private val viewModel: EndRidePhotoViewModel,
    private val number: Int,
) : (ScanIdViewState) -> ScanIdViewState {
    override fun invoke(state: ScanIdViewState): ScanIdViewState = state.copy(
        image = photos.getOrNull(index) as File?,
        currentStep = number,
        showDoneButton = false,
        doneButtonLoading = false,
    )
}

/**
 * A photo of the current step (1-based) was taken: it is kept in the step's place (where a retaken
 * one was removed) and shown;
 * after the last step's photo the done button shows, else the rider goes on with [onNextClick].
 */
fun EndRidePhotoViewModel.onPhotoTaken(photo: File) {
    val step = (store.value as ScanIdViewState).currentStep
    val taken = photos.value.toMutableList()
    taken.add(minOf(step - 1, taken.size), photo)
    photos.value = taken.toList()
    val last = args.steps.size
    runAction(null) { state: ScanIdViewState -> state.copy(image = photo, showDoneButton = state.currentStep >= last) }
}

/** The next photo to take (or the next one taken already, to check it). */
fun EndRidePhotoViewModel.onNextClick() = runAction(null, ScanFileLambda(this, 1))

/** The shown photo is to be taken again. */
fun EndRidePhotoViewModel.onRetakeClick() = runAction(null, ScanFileLambda(this, 2))

/** The done button: the ride ends with the photos taken. */
fun EndRidePhotoViewModel.onDoneClick() {
    runAction(null) { state: ScanIdViewState -> state.copy(doneButtonLoading = true) }
    EndRidePhotoViewModel.endRide(this)
}

/** The way to the rating of the ended ride. */
object EndRidePhotoDirections {
    const val ROUTE = "welnoTiaRoute/{argumentPlaceholder}"

    @JvmStatic
    fun toWelnoTia(args: WelnoTiaArgs, options: NavOptions?): NavigateToCommand =
        NavigateToCommand(routeWithArgs(ROUTE, args), options, null)
}

/** Asks the rider to turn the location on (the ride ends where the rider is). */
fun EndRidePhotoViewModel.showLocationMandatoryAlert() = EndRidePhotoViewModel.showLocationMandatory(this)

/** The answer of the end-ride message dialog (its result code) for the photo screen ([ParkingStateCollector]). */
@Suppress("UNUSED_PARAMETER")
class ApiErrorResultCollector(private val viewModel: EndRidePhotoViewModel, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(result: Any?): Any? = ParkingStateCollector(viewModel).invoke(result as api.ApiErrorResult)
}

/** The screen state (the photo shown, the step, the done button, the flash). */
@Suppress("UNCHECKED_CAST")
fun EndRidePhotoViewModel.uiState(): kotlinx.coroutines.flow.StateFlow<ScanIdViewState> =
    store.state as kotlinx.coroutines.flow.StateFlow<ScanIdViewState>

/** Back: the ride goes on without the photos. */
fun EndRidePhotoViewModel.onBackButtonClick() {
    eventChannel.send(app.common.navigateUpCommand())
}

/** The flash turns on or off. */
fun EndRidePhotoViewModel.onFlashButtonClick() {
    runAction(null, EndRidePhotoRouteScreen.toggleFlash)
}

/** The camera saved the photo of the current step at [path]. */
fun EndRidePhotoViewModel.onImageSaved(path: String) = onPhotoTaken(File(path))

/** Without the camera no photo can be taken: back to the ride. */
fun EndRidePhotoViewModel.onCameraPermissionDenied() = onBackButtonClick()
