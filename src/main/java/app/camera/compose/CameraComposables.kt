/*
 * Builds a Compose camera screen that captures document photos and previews each one. CameraScreen
 * reads view model state and an error flow, then passes plain values and callbacks to
 * CameraScaffold. CameraScaffold stacks a message header above CameraHost. CameraHost remembers
 * one ImageCapture, hands it to CameraPermissionScreen, and calls takePicture once for each Unit
 * that takePictureEvents emits, reporting the saved path or exception through callbacks.
 * PhotoPreviewPanel shows live capture controls while no file exists and retake and next or done
 * labels once a file is set. The capture button only calls onCaptureClick, so a photo is taken
 * only when takePictureEvents emits.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.camera.compose

import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.Flow
import tormevan.app.R
import java.io.File

@Composable
fun ClickableLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    // The provider overrides the ripple only for this subtree, so the TextButton below draws its
    // touch ripple from CustomRippleTheme instead of the surrounding theme's default.
    CompositionLocalProvider(LocalRippleTheme provides CustomRippleTheme(0.25f, Color.White)) {
        TextButton(onClick = onClick, modifier = modifier) {
            Text(text = text, color = color, fontSize = 14.sp)
        }
    }
}

@Composable
fun RowScope.WeightedRow(content: @Composable ColumnScope.() -> Unit) {
    // weight(1f) gives each sibling slot an equal share of the row's width, so the middle slot
    // stays centred even when a side slot renders nothing, as when the front camera hides the
    // flash toggle.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}

@Composable
fun TwoLineMessage(
    textTop: String,
    textBottom: String,
    onClick: () -> Unit
) {
    // Modifier order matters here: the status bar inset and side padding are applied before
    // height, so the row's total height is the inset plus TopBarHeight and the content sits below
    // the status bar.
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .padding(start = 24.dp, end = 24.dp)
            .height(TopBarHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted column takes only the width left after the trailing button is measured, so
        // long text is cut by maxLines instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            Text(
                text = textTop,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 26.sp,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = textBottom,
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        }
        // CameraScaffold passes onBackClick as onClick, so this trailing button acts as the back
        // action.
        CircleIconButton(
            onClick = onClick,
            icon = 2131231168,
            backgroundColor = CameraColors.iconBackground,
            tint = Color.White.copy(alpha = 0.9f)
        )
    }
}

@Composable
fun CameraScreen(
    viewModel: ScanIdViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen whenever the view model publishes a new state, and
    // every field below is read from that snapshot.
    val uiState by viewModel.state.collectAsState()
    CameraScreenEffect()
    // The context is read during composition so the capture lambda can pass it to the view model
    // later, outside composition.
    val context = LocalContext.current

    // collectAsState is called with no initial value, which only compiles for a StateFlow, so a
    // current error message always exists for the header to show.
    val error by viewModel.errorHandler.errorFlow.collectAsState()

    CameraScaffold(
        generalErrorMessage = error,
        onBackClick = viewModel::onBackButtonClick,
        step = uiState.currentStep,
        file = uiState.image,
        documentUploadCount = uiState.documentUploadCount,
        onRetakeClick = viewModel::onRetakeButtonClick,
        showDoneButton = uiState.showDoneButton,
        onNextClick = viewModel::onNextClick,
        onSwitchCameraClick = viewModel::onSwitchCameraClick,
        onCaptureClick = { viewModel.onCaptureClick(context) },
        onFlashClick = viewModel::onFlashButtonClick,
        isFlashOn = uiState.isFlashOn,
        isCameraBack = uiState.isCameraBack,
        takePictureEvents = viewModel.takePictureEvents,
        onImageSaved = viewModel::onImageSaved,
        onError = viewModel::onTakePictureError,
        onPermissionDenied = viewModel::onCameraPermissionDenied
    )
    SystemBarColor(Color.Transparent, false)
    SystemBarsEffect()
}

/**
 * The scaffold takes no view model and depends only on its parameters, so it can be rendered with
 * fixed values and callbacks.
 */
@Composable
fun CameraScaffold(
    generalErrorMessage: GeneralErrorMessage,
    onBackClick: () -> Unit,
    step: Int,
    file: File?,
    documentUploadCount: Int,
    onRetakeClick: () -> Unit,
    showDoneButton: Boolean,
    onNextClick: () -> Unit,
    onSwitchCameraClick: () -> Unit,
    onCaptureClick: () -> Unit,
    onFlashClick: () -> Unit,
    isFlashOn: Boolean,
    isCameraBack: Boolean,
    takePictureEvents: Flow<Unit>,
    onImageSaved: (String) -> Unit,
    onError: (Exception) -> Unit,
    onPermissionDenied: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = CameraColors.background
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The header always shows the current generalErrorMessage title and description as its
            // two lines.
            TwoLineMessage(
                textTop = generalErrorMessage.title,
                textBottom = generalErrorMessage.description,
                onClick = onBackClick
            )
            // canSwitchCamera is fixed at true here, so the switch-camera button always appears
            // while no photo is shown.
            CameraHost(
                content = {
                    PhotoPreviewPanel(
                        file = file,
                        step = step,
                        count = documentUploadCount,
                        canSwitchCamera = true,
                        isCameraBack = isCameraBack,
                        retakeText = stringResource(R.string.retake),
                        onRetakeClick = onRetakeClick,
                        showDoneButton = showDoneButton,
                        doneText = stringResource(R.string.done),
                        nextText = stringResource(R.string.next),
                        onNextClick = onNextClick,
                        onSwitchCameraClick = onSwitchCameraClick,
                        onCaptureClick = onCaptureClick,
                        onFlashClick = onFlashClick,
                        isFlashOn = isFlashOn
                    )
                },
                isFlashOn = isFlashOn,
                isCameraBack = isCameraBack,
                takePictureEvents = takePictureEvents,
                onImageSaved = onImageSaved,
                onError = onError,
                onPermissionDenied = onPermissionDenied
            )
        }
    }
}

@Composable
fun StepIndicator(
    step: Int,
    count: Int
) {
    Row(
        modifier = Modifier.padding(start = 21.dp, end = 21.dp, top = 24.dp)
    ) {
        // With a count of 0 or 1 no bars are drawn and the row stays empty apart from its padding.
        if (count > 1) {
            // step counts from 1. For example, with step = 2 and count = 3, index 0 gives 1 <= 2
            // and index 1 gives 2 <= 2, so both use the primary colour, while index 2 gives 3 <=
            // 2, so it stays white. A step of 0 leaves every bar white.
            repeat(count) { index ->
                val color = if (index + 1 <= step) Palette.current.primary else Color.White.copy(
                    alpha = 0.9f
                )
                // Each bar is weighted 1f, so all bars share the width equally, and the 3dp
                // padding leaves the gaps between them.
                Box(
                    modifier = Modifier
                        .padding(3.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .height(3.dp)
                        .clip(CircleShape)
                        .background(color)
                ) {}
            }
        }
    }
}

/**
 * The BoxScope receiver is required for align(). Children draw in call order, so the photo goes
 * underneath and the indicator and controls draw on top of it.
 */
@Composable
fun BoxScope.PhotoPreviewPanel(
    file: File?,
    step: Int,
    count: Int,
    canSwitchCamera: Boolean,
    isCameraBack: Boolean,
    retakeText: String,
    onRetakeClick: () -> Unit,
    showDoneButton: Boolean,
    doneText: String,
    nextText: String,
    onNextClick: () -> Unit,
    onSwitchCameraClick: () -> Unit,
    onCaptureClick: () -> Unit,
    onFlashClick: () -> Unit,
    isFlashOn: Boolean,
) {

    // Crop fills the whole panel with the captured photo, trimming edges instead of letterboxing
    // when its aspect ratio differs from the screen.
    if (file != null) {
        Box(modifier = Modifier.fillMaxSize()) {
            AsyncImage(
                model = file,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Dims the captured photo behind the controls
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f))) {}
        }
    }
    // The indicator is drawn in both modes, after the photo so it stays visible above it.
    StepIndicator(step = step, count = count)
    if (file != null) {
        Column(
            modifier = Modifier
                .padding(start = 34.dp, end = 34.dp)
                .navigationBarsPadding()
                .align(Alignment.BottomCenter)
        ) {
            ClickableLabel(
                text = retakeText,
                color = Color.White.copy(alpha = 0.3f),
                onClick = onRetakeClick
            )
            // Only the label changes with showDoneButton; both the done and next texts call the
            // same onNextClick.
            ClickableLabel(
                modifier = Modifier.padding(top = 12.dp, bottom = 14.dp),
                text = if (showDoneButton) doneText else nextText,
                color = Palette.current.primary,
                onClick = onNextClick
            )
        }
    } else {
        // With no file yet, the panel shows the capture row of switch, shutter and flash controls
        // instead of the review labels.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 24.dp, end = 24.dp, bottom = 37.dp)
                .navigationBarsPadding()
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            WeightedRow {
                if (canSwitchCamera) SwitchCameraButton(onClick = onSwitchCameraClick)
            }
            WeightedRow {
                // CloseButton serves as the shutter here, and its click calls onCaptureClick.
                CloseButton(onClick = onCaptureClick)
            }
            WeightedRow {
                // The flash toggle appears only for the back camera, and isFlashOn selects its
                // icon.
                if (isCameraBack) ToggleIconButton(onClick = onFlashClick, enabled = isFlashOn)
            }
        }
    }

}

@Composable
internal fun CameraHost(
    content: @Composable BoxScope.() -> Unit,
    isFlashOn: Boolean,
    isCameraBack: Boolean,
    takePictureEvents: Flow<Unit>,
    onImageSaved: (String) -> Unit,
    onError: (Exception) -> Unit,
    onPermissionDenied: () -> Unit
) {
    // The clip rounds the top corners of everything in this box, including the camera content and
    // the photo preview.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
    ) {
        // remember keeps one ImageCapture across recompositions, so the instance handed to
        // CameraPermissionScreen is the same one takePicture uses. The 1050x1400 target is exactly
        // 3:4, matching the 4:3 aspect ratio strategy in portrait.
        val imageCapture = remember {
            ImageCapture.Builder()
                .setResolutionSelector(
                    ResolutionSelector.Builder()
                        .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                        // Aim for 1050x1400, falling back to the closest lower resolution first
                        .setResolutionStrategy(
                            ResolutionStrategy(
                                Size(1050, 1400),
                                ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                            )
                        )
                        .build()
                )
                .build()
        }
        // The image capture is passed as a supplier lambda that always returns the remembered
        // instance.
        CameraPermissionScreen(
            content,
            { imageCapture },
            isFlashOn,
            isCameraBack,
            onPermissionDenied,
            true
        )
        val context = LocalContext.current
        // The Unit key starts this collector once when CameraHost enters composition and cancels
        // it when CameraHost leaves. A later takePictureEvents flow or new callbacks passed on
        // recomposition are not picked up, because the effect keeps the values it captured first.
        LaunchedEffect(Unit) {
            takePictureEvents.collect {
                // Each emission triggers one capture, and the saved path or exception goes
                // straight to the caller's callbacks.
                imageCapture.takePicture(context, onImageSaved, onError)
            }
        }
    }
}

@Composable
fun ToggleIconButton(
    onClick: () -> Unit,
    enabled: Boolean
) {
    // enabled only chooses between the flash-on and flash-off icons; the button stays clickable in
    // both states.
    IconButton(onClick = onClick, modifier = Modifier.padding(8.dp)) {
        Icon(
            painter = painterResource(if (enabled) R.drawable.ic_flash_on else R.drawable.ic_flash_off),
            contentDescription = null
        )
    }
}

@Composable
fun SwitchCameraButton(onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.padding(8.dp)) {
        Icon(
            painter = painterResource(R.drawable.ic_switch_camera),
            contentDescription = null
        )
    }
}

@Composable
fun CloseButton(
    onClick: () -> Unit
) {
    // The 74dp translucent circle with a 50dp solid disc inside leaves a 12dp ring on each side,
    // since (74 - 50) / 2 = 12. clickable comes after clip, so the click ripple is drawn inside
    // the circle, and the outer 8dp padding is not part of the clickable area.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .size(74.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.4f))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Box(modifier = Modifier.size(50.dp).background(Color.White, CircleShape)) {}
    }
}
