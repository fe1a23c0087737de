package app.camera.compose

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.invoice.ui.OpenFileIntentFactory
import app.navigation3.NavigationChannel
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.ScanIdViewState

/** What the ID scan's top bar says: the step's title, and its instruction or the last error. */
data class GeneralErrorMessage(val title: String, val description: String)

/** The top bar's texts of the ID scan, in the rider's language. */
class ScanIdMessages(val errorFlow: StateFlow<GeneralErrorMessage>)

/**
 * The ID scan (scanIdRoute): the rider photographs the pages of an identity document, as many as
 * the app settings ask for (document_upload_count), one step each. A step's photo can be retaken;
 * "next" keeps it and goes to the next step, and after the last step the photos go back to the
 * screen that opened the scan (registration) as its "ImagesNavigationResult".
 */
class ScanIdViewModel(
    private val settings: AppSettingsManager,
    localization: LocalizationManager,
    private val navigation: NavigationChannel,
) : ViewModel() {
    private val _state = MutableStateFlow(ScanIdViewState(null, 1, 0, false, false, true, ""))
    val state: StateFlow<ScanIdViewState> = _state.asStateFlow()

    /** The photos kept so far, one a step. */
    private val documents = mutableListOf<File>()

    private val takePictures = Channel<Unit>(Channel.CONFLATED)

    /** One event a photo to take; the camera host takes it and reports [onImageSaved] or [onTakePictureError]. */
    val takePictureEvents: Flow<Unit> = takePictures.receiveAsFlow()

    val errorHandler = ScanIdMessages(
        combine(localization.stringsFlow(), _state) { strings, state ->
            GeneralErrorMessage(
                strings.get("upload.document"),
                state.generalErrorMessage.ifEmpty { strings.get("document.alert.description") },
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, GeneralErrorMessage("", "")),
    )

    init {
        viewModelScope.launch {
            settings.settings().filterNotNull().collect { riderSettings ->
                _state.update { it.copy(documentUploadCount = riderSettings.documentUploadCount) }
            }
        }
    }

    /** The capture button: a photo is taken unless the step already shows one. */
    @Suppress("UNUSED_PARAMETER")
    fun onCaptureClick(context: Context) {
        if (_state.value.image == null) takePictures.trySend(Unit)
    }

    fun onImageSaved(path: String) {
        // the photo becomes the step's image; "done" instead of "next" on the last step
        _state.update { OpenFileIntentFactory(1, File(path)).invoke(it.copy(generalErrorMessage = "")) }
    }

    fun onTakePictureError(error: Exception) {
        _state.update { it.copy(generalErrorMessage = error.message ?: error.javaClass.simpleName) }
    }

    fun onRetakeButtonClick() {
        val photo = _state.value.image ?: return
        photo.delete()
        _state.update { it.copy(image = null, showDoneButton = false) }
    }

    /** Keeps the step's photo; after the last step the photos go back to the screen below. */
    fun onNextClick() {
        val current = _state.value
        val photo = current.image ?: return
        documents.add(photo)
        if (current.currentStep >= current.documentUploadCount) {
            val photos = ArrayList(documents)
            documents.clear()
            navigation.navigate(
                PopBackStackUpToCommand(ROUTE, true, NavigationResultItem(RESULT_KEY, null, photos)),
            )
        } else {
            _state.update { it.copy(image = null, currentStep = it.currentStep + 1, showDoneButton = false) }
        }
    }

    fun onSwitchCameraClick() {
        // the front camera has no flash
        _state.update { it.copy(isCameraBack = !it.isCameraBack, isFlashOn = false) }
    }

    fun onFlashButtonClick() {
        _state.update { it.copy(isFlashOn = !it.isFlashOn) }
    }

    fun onBackButtonClick() {
        navigation.navigate(PopBackStackUpToCommand(ROUTE, true))
    }

    /** Without the camera there is nothing to scan: the scan closes. */
    fun onCameraPermissionDenied() = onBackButtonClick()

    companion object {
        const val ROUTE = "scanIdRoute"

        /** The key the photos (an ArrayList of files) are handed back under. */
        const val RESULT_KEY = "ImagesNavigationResult"
    }
}
