package camera

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.functional.StringProvider
import app.dravetor.ReportDraveTorResult
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import com.squareup.moshi.Moshi
import java.io.File
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import model.CameraDocument
import timber.log.Timber
import tormevan.app.ui.screens.reportdamagephoto.ReportDraveTorArgs
import tormevan.app.ui.screens.reportdamagephoto.ReportDraveTorArgsJsonAdapter

/**
 * The photo of a damage being reported (reportDraveTorRoute, app.ride.ui.CameraRoute): the rider
 * takes a photo, may retake it, and adds it: its path goes back to the damage report
 * (reportDamageRoute) as "ReportDraveTorResult" and the camera closes.
 */
class CameraViewModel(
    localization: LocalizationManager,
    val navigator: NavigationChannel,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), DefaultLifecycleObserver {

    /** The screen's arguments: whether the photos of an earlier report are cleared first. */
    val args: ReportDraveTorArgs = savedStateHandle.get<String>("argumentPlaceholder")
        ?.let { ReportDraveTorArgsJsonAdapter(Moshi.Builder().build()).fromJson(URLDecoder.decode(it, "utf-8")) }
        ?: ReportDraveTorArgs(clearImageFolder = false)

    /** The screen's texts, in the rider's language. */
    val documentSource = CameraDocumentSource(localization, viewModelScope)

    private val photo = MutableStateFlow<File?>(null)
    val photoFile: StateFlow<File?> = photo.asStateFlow()

    private val loading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loading.asStateFlow()

    private val flash = MutableStateFlow(false)
    val isFlashOn: StateFlow<Boolean> = flash.asStateFlow()

    private val pictures = Channel<File>(Channel.BUFFERED)

    /** The files the camera is to take a photo into, one per press of the shutter. */
    val takePictureEvents: Flow<File> = pictures.receiveAsFlow()

    private var folderCleared = false

    /** The shutter: a photo into a new file of the report's folder (emptied first when the args say so). */
    fun onCaptureButtonClick(context: Context) {
        if (loading.value) return
        val folder = File(context.cacheDir, FOLDER)
        if (args.clearImageFolder && !folderCleared) {
            folder.listFiles()?.forEach { it.delete() }
        }
        folderCleared = true
        folder.mkdirs()
        loading.value = true
        pictures.trySend(File(folder, "damage_${System.currentTimeMillis()}.jpg"))
    }

    fun onImageSaved(path: String) {
        photo.value = File(path)
        loading.value = false
    }

    fun onTakePictureError(error: Exception) {
        Timber.w(error, "damage photo not taken")
        loading.value = false
    }

    /** The photo is dropped; the camera shows again. */
    fun onRetakeButtonClick() {
        photo.value?.delete()
        photo.value = null
    }

    fun onFlashButtonClick() {
        flash.value = !flash.value
    }

    /** The taken photo goes to the damage report, and the camera closes. */
    fun onAddPhoto() {
        val file = photo.value ?: return
        navigator.setResult(RESULT_KEY, REPORT_ROUTE, ReportDraveTorResult(file.canonicalPath))
        close()
    }

    fun onBackButtonClick() = close()

    /** Without the camera no photo can be taken: the screen closes. */
    fun onCameraPermissionDenied() = close()

    private fun close() = navigator.navigate(PopBackStackUpToCommand(ROUTE, true))

    companion object {
        const val ROUTE = "reportDraveTorRoute/{argumentPlaceholder}"
        const val REPORT_ROUTE = "reportDamageRoute/{argumentPlaceholder}"
        const val RESULT_KEY = "ReportDraveTorResult"
        private const val FOLDER = "report_damage"
    }
}

/** The texts of the damage photo screen, following the strings of the rider's language. */
class CameraDocumentSource(localization: LocalizationManager, scope: CoroutineScope) {
    private val texts: StateFlow<CameraDocument> = localization.stringsFlow()
        .map(::document)
        .stateIn(scope, SharingStarted.Eagerly, document(localization.stringsFlow().value))

    fun documents(): StateFlow<CameraDocument> = texts

    private fun document(strings: StringProvider) = CameraDocument(
        title = strings.get("report.damage.title"),
        retakeButtonText = strings.get("park.proof.retake"),
        addPhotoButtonText = strings.get("report.damage.add.photo"),
    )
}
